/*
 * Converts a fuel quantity between mass and volume using a specific weight given in kilograms per
 * liter. A mass in kilograms or pounds becomes liters, US gallons and imperial gallons, while a
 * volume in liters or gallons becomes kilograms and pounds. Two spinners set enum fields that
 * choose the direction. The result is recomputed on every edit of the amount, and on spinner
 * changes or button presses when both fields are filled. The specific weight is stored in a
 * private preference file in onStop and restored, with 0.8 as fallback, when the view is built.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import europe.de.ftdevelop.toolbox.Tools;

public class Uplift_FuelConverter_Page extends Fragment 
{
	public static String ACTION_UPLIFT_FUEL_CONVERTER="europe.de.ftdevelop.aviation.uplift.Uplift_FuelConverter_Page.ACTION_UPLIFT_FUEL_CONVERTER";
	
	/**
	 * Unit of the entered specific weight; for Pound the value is multiplied by 0.4536 in
	 * Calculate.
	 */
	private enum SpezWeightTyp
	{
		Kilogram,
		Pound,
	}
	/**
	 * The order matches Items_Mass and the positions handled in Mass_Listener, so all three must
	 * change together.
	 */
	private enum MassTyp
	{
		Kilogram,
		Pound,
		Liter,
		Gallon,
	}
	

	private SpezWeightTyp		mSpezWeightTyp=SpezWeightTyp.Kilogram;
	private MassTyp				mMassTyp=MassTyp.Kilogram;
	
	private EditText			mMassUnitEdit=null;
	private EditText			mSpezWeightEdit=null;
	private Spinner				mUnitMassSpinner=null;
	private Spinner				mUnitSpezSpinner=null;
	private TextView			mResultHeaderTextview=null;
	private TextView			mResultTextTextview=null;
	private Button				mCalcButton=null;
	
	private Context				mContext=null;
	
	@Override
	public View onCreateView(LayoutInflater i,ViewGroup container,Bundle b)
	{
		mContext=container.getContext();
		
		setHasOptionsMenu(true);
		
		LinearLayout l1=(LinearLayout) i.inflate(R.layout.fuelconverter_mainpage, null);
		
		mMassUnitEdit = (EditText) l1.findViewById(R.id.FuelConverter_Menge_EditText);
		// Recalculates on every change of the amount without the EingabeOk check, so an empty
		// amount is computed as 0.
		mMassUnitEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s) 
			{
				Calculate();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) 
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) 
			{
			}
		});
		
		// This field has no listener, so a changed specific weight takes effect only on the next
		// amount edit, spinner change or button press.
		mSpezWeightEdit=(EditText) l1.findViewById(R.id.FuelConverter_SpezWeight_EditText);
		
		// Einheiten-Spinner werden initialisiert
		String[] Items_Mass={"Kilogramm","Pound","Liter","Gallon"};
		
		mUnitMassSpinner = (Spinner) l1.findViewById(R.id.FuelConverter_UnitMass_Spinner);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(mContext,android.R.layout.simple_spinner_item,Items_Mass);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		mUnitMassSpinner.setAdapter(adapter);
		mUnitMassSpinner.setOnItemSelectedListener(Mass_Listener);
		
		String[] Items_Spez={"Kilogramm","Pound"};
		mUnitSpezSpinner = (Spinner) l1.findViewById(R.id.FuelConverter_UnitSpez_Spinner);
		adapter=new ArrayAdapter<String>(mContext,android.R.layout.simple_spinner_item,Items_Spez);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		mUnitSpezSpinner.setAdapter(adapter);
		mUnitSpezSpinner.setOnItemSelectedListener(Spez_Listener);
		
		mResultTextTextview=(TextView) l1.findViewById(R.id.FuelConverter_ResultText_TextView);
		mResultTextTextview.setText("");
		mResultHeaderTextview=(TextView) l1.findViewById(R.id.FuelConverter_ResultHeader_TextView);
		mResultHeaderTextview.setText("");
		
		mCalcButton = (Button) l1.findViewById(R.id.FuelConverter_Calc_Button);
		mCalcButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The button path needs both fields to be non-empty; both spinner listeners also
				// reach Calculate through this click.
				if(EingabeOk())
					Calculate();
			}
		});
		
		// The specific weight is restored first so that this first Calculate uses it; setting its
		// text triggers nothing because that field has no watcher.
		Preference_laden();
		Calculate();
		
		return l1;
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		
		Preference_speichern();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater minfl)
	{
		super.onCreateOptionsMenu(menu, minfl);
		
		menu.add(Menu.NONE,600,0,"Support mail");
		menu.add(Menu.NONE,730,0,"Def. start page");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ergebnis=super.onOptionsItemSelected(item);
		
		switch(item.getItemId())
		{
		case 600:
			Tools.SupportMail(mContext,"", "Aviation Uplift/Fueling");
			break;
		case 730:
			Uplift_MainPage.DefaultPage_Dialog(mContext);
			break;
		}
		
		return ergebnis;
	}
	
	
	private boolean EingabeOk()
	{
		if(mMassUnitEdit.getText().toString().length() <=0)
			return false;
		
		if(mSpezWeightEdit.getText().toString().length() <=0)
			return false;
			
		return true;
	}
	
	private void Calculate()
	{
		// Unparsable text falls back to 0.80; a pound value is scaled with 0.4536, so 1.76 becomes
		// about 0.798.
		float SpezW=Tools.ParseFloat(mSpezWeightEdit.getText().toString(), 0.80f);
		if(mSpezWeightTyp==SpezWeightTyp.Pound)
			SpezW *= 0.4536f;
		
		float MassUnit=Tools.ParseFloat(mMassUnitEdit.getText().toString(), 0.0f);
		
		// Rechnet direkt in Liter um
		if(mMassTyp==MassTyp.Kilogram || mMassTyp==MassTyp.Pound )
		{
			// Pounds are turned into kilograms first, so 2205 lb gives about 1000.2 kg.
			if(mMassTyp==MassTyp.Pound)
				MassUnit *=0.4536f;
			
			Convert_to_Liter(MassUnit,SpezW);
		}
		
		// Rechnet direkt in Kilo um
		if(mMassTyp==MassTyp.Liter|| mMassTyp==MassTyp.Gallon )
		{
			// US gallons are turned into liters first, using 3.785 liters per gallon.
			if(mMassTyp==MassTyp.Gallon)
				MassUnit *=3.785f;

			Calculate_to_Kilogramm(MassUnit,SpezW);	
		}
	}
	
	// Gibt das Ergebnis als Liter aus
	private void Convert_to_Liter(float MassUnit,float SpezW)
	{
		// Example: 1000 kg at 0.8 gives 1250 L, which is shown below as about 330.25 US gal and
		// 274.96 imp gal.
		float Ergebnis=MassUnit / SpezW;
		
		// Header
		String Text=mMassUnitEdit.getText().toString()+" "+mUnitMassSpinner.getSelectedItem().toString()+" is equal to\n";
		// The header repeats the raw amount text and the spinner label, not the converted value.
		mResultHeaderTextview.setText(Text);
		
		// Text
		Text="Liter: "+Tools.Zahl_kuerzen(Ergebnis, 2);
		Text +="\n\nGallon: "+Tools.Zahl_kuerzen(Ergebnis/3.785f, 2);
		Text +="\n\nimp Gallon: "+Tools.Zahl_kuerzen(Ergebnis/4.546092f, 2);
		mResultTextTextview.setText(Text);
	}
	
	// Gibt das Ergebnis als Kilogramm oder Pound aus
	private void Calculate_to_Kilogramm(float MassUnit,float SpezW)
	{
		// Example: 100 gal becomes 378.5 L, and times 0.8 that gives 302.8 kg, shown as about
		// 667.55 lb.
		float Ergebnis=MassUnit * SpezW;
		
		// Header
		String Text=mMassUnitEdit.getText().toString()+" "+mUnitMassSpinner.getSelectedItem().toString()+" is equal to\n";
		mResultHeaderTextview.setText(Text);
		
		// Text
		Text="Kilogramm: "+Tools.Zahl_kuerzen(Ergebnis, 2);
		Text +="\n\nPound: "+Tools.Zahl_kuerzen(Ergebnis/0.4536f, 2);
		mResultTextTextview.setText(Text);
	}
	
	private AdapterView.OnItemSelectedListener Mass_Listener=new AdapterView.OnItemSelectedListener() 
	{
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) 
		{
		}
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) 
		{
			// Positions follow Items_Mass: 0 is Kilogramm, 1 Pound, 2 Liter and 3 Gallon.
			if(position==0)
				mMassTyp=MassTyp.Kilogram;
			if(position==1)
				mMassTyp=MassTyp.Pound;
			if(position==2)
				mMassTyp=MassTyp.Liter;
			if(position==3)
				mMassTyp=MassTyp.Gallon;
			
			// performClick goes through EingabeOk, so a unit change only recomputes when both
			// fields have text.
			mCalcButton.performClick();
		}
	};
	
	private AdapterView.OnItemSelectedListener Spez_Listener=new AdapterView.OnItemSelectedListener() 
	{
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) 
		{
		}
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) 
		{
			if(position==0)
				mSpezWeightTyp=SpezWeightTyp.Kilogram;
			if(position==1)
				mSpezWeightTyp=SpezWeightTyp.Pound;
			
			// Same gate as in Mass_Listener: a new unit applies only when both fields are filled.
			mCalcButton.performClick();
		}
	};
	
	// Preferences
	
	private String						Dateiname_Pref="fuelconverter";
	
	private void Preference_speichern()
	{
		SharedPreferences SAVE= mContext.getSharedPreferences(Dateiname_Pref,
				Context.MODE_PRIVATE); // Der Datei-Name
		SharedPreferences.Editor Schreibe = SAVE.edit();
		
		// Saves the parsed specific weight; unparsable text is stored as 0.8.
		Schreibe.putFloat("Spez", Tools.ParseFloat(mSpezWeightEdit.getText().toString(), 0.8f));
		
		Schreibe.commit();
	}
	
	private void Preference_laden()
	{
		SharedPreferences SAVE= mContext.getSharedPreferences(Dateiname_Pref,
				Context.MODE_PRIVATE); // Der Datei-Name
		
		float f=SAVE.getFloat("Spez", 0.8f);
		// The field shows String.valueOf of the stored float, so 0.8 appears as 0.8.
		mSpezWeightEdit.setText(String.valueOf(f));
	}
}
