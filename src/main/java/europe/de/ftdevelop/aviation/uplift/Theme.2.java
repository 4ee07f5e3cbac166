package europe.de.ftdevelop.aviation.uplift;

import android.app.Activity;

public class Theme  {
	
	public static ThemeTyp mThemeTyp = ThemeTyp.HoloLight; // Standard!	
	private static Activity mActivity = null;
	
	public static boolean ShowTheme(Activity mActivity){
		boolean mReturn = false;
		if (Theme.mThemeTyp != ThemeTyp.None) {
			Theme.mActivity = mActivity;
			mActivity.setTheme(android.R.style.Theme_Holo_Light);
			
			mReturn = true;
		}
		return mReturn;
	}		
	
	public static int GetTheme(){
		
		int mThemeTyp_Id = android.R.style.Theme;
		try {
			if (Theme.mThemeTyp == ThemeTyp.Holo)
				mThemeTyp_Id = android.R.style.Theme_Holo;
			if (Theme.mThemeTyp == ThemeTyp.HoloLight)
				mThemeTyp_Id = android.R.style.Theme_Holo_Light;
			if (Theme.mThemeTyp == ThemeTyp.HoloLightWithOutBar)
				mThemeTyp_Id = android.R.style.Theme_Holo_Light_NoActionBar;
			if (Theme.mThemeTyp == ThemeTyp.HoloLightDarkActionBar)
				mThemeTyp_Id = android.R.style.Theme_Holo_Light_DarkActionBar;
			
			mActivity.setTheme(mThemeTyp_Id); 
			
		} catch (Exception e) {
		}
		
		return mThemeTyp_Id;
	}	
	
	public enum ThemeTyp {
		None,
		Holo,
		HoloLight,
		HoloLightDarkActionBar,
		HoloLightWithOutBar
	}

}
