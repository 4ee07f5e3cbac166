/*
 * Works out how much fuel is carried beyond the required minimum, and how long that surplus and
 * the whole load last at a given fuel flow. Each of the three inputs is normalised when its field
 * loses focus and cached in a field. The calculate button first clears focus from all inputs so
 * those caches are refreshed, then subtracts and divides. Only the fuel flow text is kept across
 * sessions, in a private preference file that is written in onStop and read back when the view is
 * built.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import europe.de.ftdevelop.toolbox.DialogBox;
import europe.de.ftdevelop.toolbox.Tools;

public class Uplift_ExtraFuel_Page extends Fragment 
{

	public static String ACTION_UPLIFT_EXTRAFUEL="europe.de.ftdevelop.aviation.uplift.Uplift_ExtraFuel_Page.ACTION_UPLIFT_EXTRAFUEL";
	
	private EditText					mMinFuel_Edit=null;
	private EditText					mPlanedFuel_Edit=null;
	private EditText					mFuelFlow_Edit=null;
	private TextView					mExtraFuel_View=null;
	private TextView					mExtraTime_View=null;
	private TextView					mEndurance_View=null;
	private Button						mCalc_Button=null;
	
	/**
	 * Cached, normalised inputs filled by Fuelwert_parsen; a 0 in mFuelFlow means no flow has been
	 * cached yet, which Ergebnis_schreiben checks.
	 */
	private long						mPlanedFuel=0;
	private long						mMinFuel=0;
	private long						mExtraFuel=0;
	private float						mFuelFlow=0; 
	
	private Context						mContext=null;
	
	@Override
	public View onCreateView(LayoutInflater i,ViewGroup container,Bundle b)
	{
		mContext=container.getContext();
		
		// Needed so that onCreateOptionsMenu below is called for this fragment.
		setHasOptionsMenu(true);
		
		LinearLayout l1=(LinearLayout) i.inflate(R.layout.extrafuel_mainpage, null);
		
		mMinFuel_Edit = (EditText) l1.findViewById(R.id.ExtraFuel_MinFuel_Edit);
		mMinFuel_Edit.setOnFocusChangeListener(FuelEdit_FocusChanged_Listener);
		mPlanedFuel_Edit = (EditText) l1.findViewById(R.id.ExtraFuel_PlanedFuel_Edit);
		mPlanedFuel_Edit.setOnFocusChangeListener(FuelEdit_FocusChanged_Listener);
		mFuelFlow_Edit = (EditText) l1.findViewById(R.id.ExtraFuel_FuelFlow_Edit);
		mFuelFlow_Edit.setOnFocusChangeListener(FuelFlowEdit_FocusChanged_Listener);
		mExtraFuel_View = (TextView) l1.findViewById(R.id.ExtraFuel_ResultExtraFuel_TextView);
		mExtraTime_View = (TextView) l1.findViewById(R.id.ExtraFuel_ResultExtraTime_TextView);
		mEndurance_View=(TextView) l1.findViewById(R.id.ExtraFuel_ResultEndurance_TextView);
		
		mCalc_Button = (Button) l1.findViewById(R.id.ExtraFuel_Calc_Button);
		mCalc_Button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Calculate();
			}
		});
		
		// Fills only the fuel flow text, not mFuelFlow; Ergebnis_schreiben reads that text later
		// while mFuelFlow is still 0.
		Pref_lesen();
		
		return l1;
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		
		Pref_speichern();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater minfl)
	{
		super.onCreateOptionsMenu(menu, minfl);
		
		// The ids 600, 200 and 730 are the values matched in onOptionsItemSelected.
		menu.add(Menu.NONE,600,0,"Support mail");
		menu.add(Menu.NONE,200,0,"Clear Fields");
		menu.add(Menu.NONE,730,0,"Def. start page");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ergebnis=super.onOptionsItemSelected(item);
		
		switch(item.getItemId())
		{
		case 200:
			Clear_Fields();
			break;
		case 600:
			Tools.SupportMail(mContext,"", "Aviation Uplift/Fueling");
			break;
		case 730:
			Uplift_MainPage.DefaultPage_Dialog(mContext);
			break;
		}
		
		// Returns the superclass result even when one of the items above was handled here.
		return ergebnis;
	}
	
	private void Calculate()
	{
		// Clearing focus fires the focus listener of whichever edit holds focus, so a value typed
		// but not yet left is parsed into its cache before the comparison below; without this the
		// last edited field would be ignored.
		mMinFuel_Edit.clearFocus();
		mPlanedFuel_Edit.clearFocus();
		mFuelFlow_Edit.clearFocus();
		
		// Wenn das Takeoff Fuel kleine ist als die benötigte Endurance
		// wird eine Fehlermeldung angezeigt
		if(mPlanedFuel<mMinFuel)
		{
			ShowMessage("Takeoff Fuel is less than min. required");
			return;
		}
		
		// Example: entering 12 as planned and 8 as minimum gives 12000 and 8000 on focus loss, so
		// the extra fuel is 4000.
		mExtraFuel=mPlanedFuel-mMinFuel;
		
		Ergebnis_schreiben();
		
	}
	
	private void Ergebnis_schreiben()
	{
		// The extra fuel is shown before the flow check, so it stays visible when the flow message
		// returns early.
		mExtraFuel_View.setText(String.valueOf(mExtraFuel));
		
		// Fallback for a flow restored from preferences or never focused: the raw text is parsed
		// as it stands, without the times-1000 scaling of Fuelwert_parsen.
		if(mFuelFlow==0)
			mFuelFlow=Tools.ParseFloat(mFuelFlow_Edit.getText().toString(), 0);
		if(mFuelFlow==0)
		{
			ShowMessage("Fuel Flow is missing");
			return;
		}
			
		// Example: 4000 extra at a flow of 2000 gives 2.0 hours, and 12000 planned gives an
		// endurance of 6.0, both formatted by FloatToTime.
		mExtraTime_View.setText(FloatToTime((float)mExtraFuel/mFuelFlow)+" Hours");
		mEndurance_View.setText(FloatToTime((float)mPlanedFuel/mFuelFlow)+" Hours");
	}
	
	private String FloatToTime(float zeit)
	{
		double Stunden_Ergebnis=0;
		double Minuten_Ergebnis=0;
		
		// Rounds the total to whole minutes before splitting, so a carry lands in the hours. For
		// example, 1.75 gives 105 minutes and so 1 hour with 45, while 1.999 rounds to 120 and
		// gives 2 hours with 0 instead of 1 with 60.
		Minuten_Ergebnis=Math.round(Math.floor(zeit)*60.0+(zeit-Math.floor(zeit))*60.0);
		Stunden_Ergebnis=Math.floor(Minuten_Ergebnis/60.0);
		
		return String.valueOf((int)Stunden_Ergebnis)+":"+Tools.Zahl_kuerzen((int)(Minuten_Ergebnis-60.0*Stunden_Ergebnis), 2);
	}
	
	private void ShowMessage(String Text)
	{
		new DialogBox(mContext,"Information",Text);
	}
	
	// Ein Komma Wert
	private long KommaWert_parsen(String raw)
	{
		// Decimal input is read as thousands: 2.5 gives 2500 and 12.34 gives 12340, and text that
		// fails to parse gives 0.
		return Math.round(Tools.ParseDouble(raw, 0)*1000.0f);
	}
	
	// Ein Wert ohne Komma
	private long Wert_parsen(String raw,int Max_Wert)
	{
		// Whole numbers below Max_Wert are taken as thousands. With a limit of 250, 12 becomes
		// 12000 while 3000 stays 3000. Empty or unparsable text gives 0, which stays 0.
		long nWert=Tools.ParseLong(raw, 0);
		
		// Liegt der Wert unter Max_Wert, wird er mit 1000 multipliziert
		if(nWert<Max_Wert)
		{
			nWert *=1000;
		}
			
		return nWert;
	}
	
	private View.OnFocusChangeListener FuelEdit_FocusChanged_Listener=new View.OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus) 
		{
			// Bei hasFocus = true wird der Wert nicht aufbereitet
			if(hasFocus)
				return;
			
			// Fuel amounts below 250 count as thousands.
			Fuelwert_parsen(v,250);
		}
	};
	
	private View.OnFocusChangeListener FuelFlowEdit_FocusChanged_Listener=new View.OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus) 
		{
			// Bei hasFocus = true wird der Wert nicht aufbereitet
			if(hasFocus)
				return;
			
			// Flow values below 100 count as thousands, so 2 becomes 2000 while 2400 stays as
			// entered.
			Fuelwert_parsen(v,100);
		}
	};
	
	/**
	 * Picks the parser by whether the text has a dot, stores the result in the cache that matches
	 * the edit by identity, and writes the normalised number back into the field, so 12 is then
	 * displayed as 12000 and an empty field as 0.
	 */
	private void Fuelwert_parsen(View view,int Max_Value)
	{
		String Wert=((TextView)view).getText().toString();
		
		long nWert;
		
		if(Wert.contains("."))
			nWert=KommaWert_parsen(Wert);
		else
			nWert=Wert_parsen(Wert, Max_Value);
		
		// Wert zuordnen
		if(view==mPlanedFuel_Edit)
			mPlanedFuel=nWert;
		
		if(view==mMinFuel_Edit)
			mMinFuel=nWert;
		
		if(view==mFuelFlow_Edit)
			mFuelFlow=nWert;
		
		((EditText)view).setText(String.valueOf(nWert));
	}
	
	private void Clear_Fields()
	{
		mFuelFlow_Edit.setText("");
		mPlanedFuel_Edit.setText("");
		mMinFuel_Edit.setText("");
		mExtraFuel_View.setText("");
		mExtraTime_View.setText("");
		mEndurance_View.setText("");
		// The caches are reset too; otherwise Calculate would reuse old numbers, because it only
		// re-parses the field that currently has focus.
		mPlanedFuel=0;
		mMinFuel=0;
		mFuelFlow=0;
	}
	
	// --------------------------------------------------------
	// Preferrence
	// --------------------------------------------------------
	public static String PrefDatei_ExtraFuel="PrefExtraFuel";
	
	private void Pref_speichern()
	{
		SharedPreferences SAVE= mContext.getSharedPreferences(PrefDatei_ExtraFuel, Context.MODE_PRIVATE);
		SharedPreferences.Editor Schreibe=SAVE.edit();
		
		// Saves the displayed flow text rather than mFuelFlow; unparsable text is stored as 0,
		// which Pref_lesen then skips.
		Schreibe.putFloat("FF", Tools.ParseFloat(mFuelFlow_Edit.getText().toString(), 0));
		
		Schreibe.commit();
	}
	
	private void Pref_lesen()
	{
		SharedPreferences SAVE= mContext.getSharedPreferences(PrefDatei_ExtraFuel, Context.MODE_PRIVATE);
		
		float ff=SAVE.getFloat("FF", 0);
		
		// Only a positive stored flow is shown, so the field stays empty on first use.
		if(ff>0)
			mFuelFlow_Edit.setText(Tools.Zahl_kuerzen(ff, 0));
	}

}
