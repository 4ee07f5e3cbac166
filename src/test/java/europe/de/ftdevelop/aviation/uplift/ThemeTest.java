/*
 * Checks that Theme.ShowTheme puts the selected holo theme on an activity and returns false when
 * the type is None. Theme.mThemeTyp is static, so it is set back to HoloLight after each test to
 * keep later tests on the default.
 */
package europe.de.ftdevelop.aviation.uplift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ThemeTest extends UpliftTestBase
{
	@After
	public void standardTheme()
	{
		Theme.mThemeTyp = Theme.ThemeTyp.HoloLight;
	}

	@Test
	public void putsTheChosenHoloThemeOnAnActivity()
	{
		Activity backup = Robolectric.buildActivity(Backup.class).create().get();
		Theme.mThemeTyp = Theme.ThemeTyp.Holo;
		assertTrue(Theme.ShowTheme(backup));
		assertEquals(android.R.style.Theme_Holo_Light, backup.getThemeResId());
		assertEquals(android.R.style.Theme_Holo, Theme.GetTheme());
		assertEquals(android.R.style.Theme_Holo, backup.getThemeResId());

		Theme.mThemeTyp = Theme.ThemeTyp.None;
		assertFalse(Theme.ShowTheme(backup));
	}
}
