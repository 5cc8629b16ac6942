/*
 * Checks whether three entered odds form a surebet and, if so, splits the entered amount into
 * per-outcome stakes. onCreate binds the fields, and the options menu drives everything else:
 * calculate, help, switching the middle outcome off, and reset. A successful calculation
 * overwrites the odds fields with stakes and disables them, so the odds live only in sureb until a
 * reset.
 */
package it.meldevio.surebet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import meldevio.surebet.R;

public class Heart extends SherlockActivity
{
	/**
	 * Odds fields for the first, middle and third outcomes, which show stakes after a successful
	 * calculation.
	 */
	private EditText uno;
	private EditText ics;
	private EditText due;
	private EditText imp;
	private EditText win;
	private EditText tot;
	private TextView sure;
	private TextView punt;
	/**
	 * Created only while the odds fields are enabled; risulta fills the implied probabilities that
	 * the stake maths reads.
	 */
	private Surebet sureb;
	private double div;
	final  Context context = this;
	/**
	 * Holds 1 while the middle outcome is off and its field holds 0, and 0 otherwise.
	 */
	private int flag = 0;
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{	
        getSupportMenuInflater().inflate(R.menu.title_main,menu);				
        return true;
    }


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		
		// The reset item leaves this false; the other three items set it to true.
		boolean b=false;
		int id=item.getItemId();
		double 	quota1,
				quota2,
				quota3;
		
		switch(id)
		{
			case R.id.calc_title: 	
									
									try
										{
											// Double.valueOf throws on blank or non-numeric text,
											// so the catch shows a toast and no field changes.
											quota1=Double.valueOf(uno.getText().toString());
											quota2=Double.valueOf(ics.getText().toString());
											quota3=Double.valueOf(due.getText().toString());
											div=Double.valueOf(imp.getText().toString());
											// While the odds fields show stakes, the odds kept in sureb stay.
											if(uno.isEnabled())
												sureb = new Surebet(quota1,quota2,quota3);

											// A sum below one is a surebet; a zero first or third
											// odd gives an infinite sum and shows No.
											if(sureb.risulta()<1)
											{
												
												
												sure.setTextColor(Color.GREEN);
												sure.setText("Yes!");
												punt.setText("You bet so:");
												
												// Each stake is the amount divided by its odd,
												// rounded to cents: odds 3, 3, 4 with amount 100
												// give 33.33, 33.33 and 25.0, each returning about
												// 100.
												double a=sureb.impliedProb1*div*100;
												a=Math.round(a);
												a=a/100;
												
												uno.setText(a+"");
												uno.setEnabled(false);
												
												double a1=sureb.impliedProb2*div*100;
												a1=Math.round(a1);
												a1=a1/100;
												
												ics.setText(a1+"");
												ics.setEnabled(false);	

												double a2=sureb.impliedProb3*div*100;
												a2=Math.round(a2);
												a2=a2/100;
												
												due.setText(a2+"");
												due.setEnabled(false);
												
												win.setTextColor(Color.GREEN);
												// Profit is the amount minus the amount times the
												// sum, rounded up to cents: 100 minus 91.67 gives
												// 8.333, shown as 8.34.
												double total = div-(sureb.risulta()*div);
												total = total*100;
												total = Math.ceil(total);
												total = total/100;
												win.setText(total+"");
												
												// Sums the rounded stakes, so it can differ by a
												// cent from the amount times the sum.
												total= a+a1+a2;
												tot.setText(total+"");
											}
											else
											{
												punt.setText("");
												sure.setTextColor(Color.RED);
												sure.setText("No");
											}
										}
									catch(Exception e)
										{
											Toast.makeText(this, "Error! Please complete all fields correctly." , Toast.LENGTH_LONG).show();
										}
									b=true;
									break;
									
			case R.id.help_title: 	
									AlertDialog.Builder info = new AlertDialog.Builder(this);
									info.setTitle("Help");
									info.setMessage("To start using this application you must fill in the fields related to the amount and the bet and press the button calculator. To start a new calculation must open the menu and click on new episode.Thank you for downloading this application, good luck!!");
									info.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
									{
										@Override
										public void onClick(DialogInterface dialog, int whichButton)
										{}
									});
								
									info.show();
									b=true;
									break;
									
			case R.id.removeadd_title:
									// A middle odd of 0 counts as no outcome in risulta, so the
									// calculation becomes a two-way bet with a zero middle stake.
									if(flag==0)
										{
											flag=1;
											ics.setEnabled(false);
											ics.setText("0");
										}
									else
										{
											flag=0;
											ics.setEnabled(true);
											ics.setText("");
										}
									b=true;
									break;
			// Re-enabling the odds fields lets the next calculation build a new Surebet from fresh
			// odds.
			case R.id.newepisode_title:
										uno.setText("");
										ics.setText("");
										due.setText("");
										imp.setText("");
										win.setText("");
										punt.setText("");
										sure.setText("");
										tot.setText("");
										uno.setEnabled(true);
										ics.setEnabled(true);
										due.setEnabled(true);
										flag=0;
									
		}
		
		return b;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewsure);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		imp=(EditText)findViewById(R.id.importo);
		ics=(EditText)findViewById(R.id.ics);
		uno=(EditText)findViewById(R.id.uno);
		due=(EditText)findViewById(R.id.due);
		win=(EditText)findViewById(R.id.winner);
		sure=(TextView)findViewById(R.id.surebet);
		punt=(TextView)findViewById(R.id.puntate);
		tot=(EditText)findViewById(R.id.val);
		// These fields are output only.
		tot.setEnabled(false);
		win.setEnabled(false);
		
	}

	
	
	
}
