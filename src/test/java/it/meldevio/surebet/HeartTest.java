/*
 * Drives the launcher activity under Robolectric through its options menu. Each test fills the
 * stake and odd fields by id, picks a menu item through the activity's shadow, then reads back
 * text, colour, enabled state, the latest toast or the latest dialog. A fresh activity is built
 * before every test, so no field state carries over between tests.
 */
package it.meldevio.surebet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import meldevio.surebet.R;

@RunWith(RobolectricTestRunner.class)
public class HeartTest
{
	private Heart heart;

	@Before
	public void start() throws Exception
	{
		// The activity is found through the package's launch intent, so the cast to Heart fails if
		// the launcher entry names another class.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("meldevio.surebet");
		// setup() runs the lifecycle through resume, so views and the action bar exist before any
		// test reads them.
		heart = (Heart) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private TextView view(int id)
	{
		return (TextView) heart.findViewById(id);
	}

	private void odds(String stake, String one, String x, String two)
	{
		view(R.id.importo).setText(stake);
		view(R.id.uno).setText(one);
		view(R.id.ics).setText(x);
		view(R.id.due).setText(two);
	}

	private void pick(int id)
	{
		// Clicking through the shadow calls the activity's item handler directly, without opening
		// a menu.
		shadowOf(heart).clickMenuItem(id);
	}

	private void assertShows(String text, int id)
	{
		assertEquals(text, view(id).getText().toString());
	}

	@Test
	public void startsFromTheLauncherWithItsMenu()
	{
		assertTrue(heart.getSupportActionBar().isShowing());
		assertTrue(view(R.id.importo).isEnabled());
		assertFalse(view(R.id.winner).isEnabled());
		assertFalse(view(R.id.val).isEnabled());
		// A fresh RoboMenu lets the test count exactly the items that the activity's own inflation
		// adds.
		RoboMenu menu = new RoboMenu(heart);
		assertTrue(heart.onCreateOptionsMenu(menu));
		assertEquals(4, menu.size());
		for (int id : new int[] {R.id.calc_title, R.id.removeadd_title, R.id.newepisode_title, R.id.help_title})
			assertNotNull(menu.findItem(id));
	}

	@Test
	public void splitsTheStakeOfASureBet()
	{
		// The implied probabilities 0.4 + 0.2857 + 0.25 = 0.9357 stay below 1, so this is a sure
		// bet.
		odds("100", "2.5", "3.5", "4");
		pick(R.id.calc_title);
		assertShows("Yes!", R.id.surebet);
		assertEquals(Color.GREEN, view(R.id.surebet).getCurrentTextColor());
		assertShows("You bet so:", R.id.puntate);
		// Each expected stake is 100 divided by its odd, e.g. 100 / 3.5 = 28.57; val is their sum,
		// and winner is 100 minus that sum.
		assertShows("40.0", R.id.uno);
		assertShows("28.57", R.id.ics);
		assertShows("25.0", R.id.due);
		assertFalse(view(R.id.uno).isEnabled() || view(R.id.ics).isEnabled() || view(R.id.due).isEnabled());
		assertShows("6.43", R.id.winner);
		assertShows("93.57", R.id.val);
	}

	@Test
	public void saysNoWithoutASureBet()
	{
		// Here 0.667 + 0.333 + 0.25 = 1.25 exceeds 1, so no split appears and the odds stay
		// editable.
		odds("100", "1.5", "3", "4");
		pick(R.id.calc_title);
		assertShows("No", R.id.surebet);
		assertEquals(Color.RED, view(R.id.surebet).getCurrentTextColor());
		assertShows("", R.id.puntate);
		assertShows("1.5", R.id.uno);
		assertTrue(view(R.id.uno).isEnabled());
	}

	@Test
	public void warnsOfAFieldThatIsNoNumber()
	{
		// A non-numeric field and an empty field must raise the toast and leave the result and the
		// odds untouched.
		odds("100", "2.5", "x", "");
		pick(R.id.calc_title);
		assertEquals("Error! Please complete all fields correctly.", ShadowToast.getTextOfLatestToast());
		assertShows("", R.id.surebet);
		assertShows("2.5", R.id.uno);
	}

	@Test
	public void splitsOverTwoOutcomesUntilPickedAgain()
	{
		// The first pick sets the middle field to "0" and disables it; the second pick below
		// restores it empty and editable.
		pick(R.id.removeadd_title);
		assertShows("0", R.id.ics);
		assertFalse(view(R.id.ics).isEnabled());
		view(R.id.importo).setText("50");
		view(R.id.uno).setText("2.1");
		view(R.id.due).setText("2.1");
		pick(R.id.calc_title);
		// 50 / 2.1 rounds to 23.81 for each of the two remaining outcomes.
		assertShows("23.81", R.id.uno);
		assertShows("23.81", R.id.due);
		assertShows("2.39", R.id.winner);
		pick(R.id.removeadd_title);
		assertShows("", R.id.ics);
		assertTrue(view(R.id.ics).isEnabled());
	}

	@Test
	public void clearsAllForANewEpisode()
	{
		odds("100", "2.5", "3.5", "4");
		pick(R.id.calc_title);
		pick(R.id.newepisode_title);
		for (int id : new int[] {R.id.importo, R.id.uno, R.id.ics, R.id.due, R.id.winner, R.id.val, R.id.surebet, R.id.puntate})
			assertShows("", id);
		assertTrue(view(R.id.uno).isEnabled() && view(R.id.ics).isEnabled() && view(R.id.due).isEnabled());
	}

	@Test
	public void showsHelpUntilOk()
	{
		pick(R.id.help_title);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Help", shadowOf(help).getTitle());
		assertTrue(shadowOf(help).getMessage().toString().contains("new episode"));
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Draining the main looper runs the dismissal posted by the button before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(help.isShowing());
	}
}
