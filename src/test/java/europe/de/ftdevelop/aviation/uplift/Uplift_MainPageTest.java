/*
 * Checks the main page. It starts with four tabs and the pager on the first, and back asks before
 * quitting, finishing only on yes. A start page chosen from menu 730 is stored in preferences and
 * opened on the next start. Menu 600 starts a mail chooser carrying the app's subject.
 */
package europe.de.ftdevelop.aviation.uplift;

import static europe.de.ftdevelop.toolbox.ToolboxTestBase.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class Uplift_MainPageTest extends UpliftTestBase
{
	@Test
	public void startsWithFourTabsAndAsksBeforeQuitting()
	{
		launch();
		assertEquals(4, activity.getSupportActionBar().getTabCount());
		assertEquals("Extra Fuel", activity.getSupportActionBar().getTabAt(3).getText());
		// Page 0 comes from the reset in UpliftTestBase.
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

		activity.onBackPressed();
		assertEquals("Do you want to quit?", message());
		button(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		yes();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void defaultStartPageIsSavedAndOpenedOnNextStart()
	{
		launch();
		menu(730);
		pick(2);
		assertEquals(2, activity.getSharedPreferences("Preference_main", 0).getInt("DefaultPage", 0));

		// The static field is cleared so that the restart has to take the page from the stored
		// preference.
		Uplift_MainPage.mDefaultPage = 0;
		restart();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(2, activity.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void supportMailOpensTheMailChooser()
	{
		launch();
		menu(600);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Aviation Uplift/Fueling", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
