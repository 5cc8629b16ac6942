/*
 * Holds three decimal odds; risulta fills each implied probability and returns their sum, with a
 * zero second odd counting as no outcome.
 */
package it.meldevio.surebet;

public class Surebet 
{
	
	double quota1;
	double quota2;
	double quota3;
	
	double impliedProb1;
	double impliedProb2;
	double impliedProb3;
	
	public Surebet(double q1,double q2,double q3)
	{
		quota1=q1;
		quota2=q2;
		quota3=q3;
		
	}
	
	public double risulta()
	{
		impliedProb1 = 1 / quota1;
		
		if(quota2!=0)
			impliedProb2=1 / quota2;
		else
			impliedProb2=0;
		
		impliedProb3=1 / quota3;
		
		return impliedProb1+impliedProb2+impliedProb3;
		
	}
}
