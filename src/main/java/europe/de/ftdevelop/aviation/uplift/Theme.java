/*
 * Holds the app-wide theme choice as static state and applies it to an activity. ShowTheme stores
 * the activity and applies Holo Light whenever the choice is not None; GetTheme maps the choice to
 * a platform style id and applies it to the activity stored by ShowTheme. If ShowTheme has not
 * stored an activity, GetTheme's setTheme call throws, the exception is swallowed, and only the
 * style id is returned.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.app.Activity;

public class Theme {
	public static ThemeTyp mThemeTyp = ThemeTyp.HoloLight;

	private static Activity mActivity = null;

	public static boolean ShowTheme(Activity aActivity) {
		boolean Result = false;

		if (mThemeTyp != ThemeTyp.None) {
			mActivity = aActivity;
			mActivity.setTheme(android.R.style.Theme_Holo_Light);
			Result = true;
		}

		return Result;
	}

	public static int GetTheme() {
		// Default for None, or any value not mapped below.
		int LocalTheme = android.R.style.Theme;

		try {
			if (mThemeTyp == ThemeTyp.Holo)
				LocalTheme = android.R.style.Theme_Holo;
			if (mThemeTyp == ThemeTyp.HoloLight)
				LocalTheme = android.R.style.Theme_Holo_Light;

			if (mThemeTyp == ThemeTyp.HoloLightWithOutBar)
				LocalTheme = android.R.style.Theme_Holo_Light_NoActionBar;

			if (mThemeTyp == ThemeTyp.HoloLightDarkActionBar)
				LocalTheme = android.R.style.Theme_Holo_Light_DarkActionBar;

			mActivity.setTheme(LocalTheme);
		} catch (Exception e) {
		}

		return LocalTheme;
	}

	public enum ThemeTyp {
		None, Holo, HoloLight, HoloLightDarkActionBar, HoloLightWithOutBar
	}
}
