/*
 * Computes a fuel uplift. From block fuel, remaining fuel, APU fuel and density it derives the
 * volume to load in liters or gallons, or it derives the block fuel from an entered volume. Which
 * direction runs depends on which of the two fields has focus: FocusChangeListener sets mInputType
 * and moves the shared TextWatcher so only the input field triggers Berechnen. Berechnen reads all
 * fields in Werte_holen, runs one of the two formulas, then writes the output field in
 * Felder_schreiben. The spinner picks kilogram/liter or pound/gallon units, and the APU value, the
 * density and the highlight flag persist in SharedPreferences across stops.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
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

public class UpLift_FuelingPage extends Fragment {
	
	/**
	 * Kilogram pairs with liters and a density in kg per liter; Pound pairs with US gallons and a
	 * density in lb per gallon, matching the factors in SetDensityAndUplift.
	 */
	private WeightTyp mWeightTyp = WeightTyp.Kilogram;
	/**
	 * Stays None until the first focus handling, so watcher calls fired while fields are filled in
	 * onCreateView make Berechnen return early.
	 */
	private InputType mInputType = InputType.None;
	
	private Spinner mWeightSpinner = null;
	private Button mClearAllButton = null;
	private EditText mBlockFuelEdit = null;
	private EditText mRemainingEdit = null;
	private EditText mAPUEdit = null;
	private EditText mDensityEdit = null;
	
	private EditText mResultViewEdit = null;
	private TextView mResultUnitView = null;
	private TextView mOtherResultView = null;
	
	/**
	 * Filled by Werte_holen; in UpliftFuel mode mBlockFuel is then overwritten by
	 * Berechnen_Uplift.
	 */
	private float mUplift = 0F;
	private float mBlockFuel = 0F;
	private float mRemaingFuel = 0F;
	private float mAPUFuel = 0F;	
	private float mDensity = 0F;
	
	/**
	 * Both units are kept so Felder_schreiben can show the chosen one in the result field and the
	 * other one in mOtherResultView.
	 */
	private float mUpliftGallon = 0F;
	private float mUpliftLiter = 0F;
	
	/**
	 * Highlight Text option: when true the input field is drawn blue and the computed field green.
	 */
	private boolean mUseColorTextView = true;
	
	private Context mContext = null;
	private String Dateiname_Settings = "Uplift_Fueling_Settings";
	
	public static String ACTION_UPLIFT_FUELING = "europe.de.ftdevelop.aviation.uplift.UpLift_FuelingPage.ACTION_UPLIFT_FUELING";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mContext = container.getContext();
		this.setHasOptionsMenu(true);  // Aufruf von onCreateOptionsMenu
		LinearLayout mLayout = (LinearLayout) inflater.inflate(R.layout.uplift_fueling_page, null);
		String[] mWeightType = {"kilogram", "pound"};
		mWeightSpinner = (Spinner) mLayout.findViewById(R.id.UpLift_Fueling_Weight_Spinner);		
		ArrayAdapter<String> myadapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mWeightType);
		myadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		mWeightSpinner.setAdapter(myadapter);
		// Changing the unit first converts the existing uplift and density to the new unit, then
		// recomputes with them.
		mWeightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) mWeightTyp = WeightTyp.Kilogram;
				if (position == 1) mWeightTyp = WeightTyp.Pound;
				
				SetDensityAndUplift();
				
				Berechnen();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {				
			}			
		});
		
		mClearAllButton = (Button) mLayout.findViewById(R.id.UpLift_Fueling_ClearAll_Button);
		mClearAllButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			ClearAll_Fields();
			}			
		});
		
		// Block fuel and result edits get only the focus listener here; FocusChangeListener
		// attaches the shared watcher to whichever of them is the input.
		mBlockFuelEdit =(EditText) mLayout.findViewById(R.id.UpLift_Fueling_BlockFuel_Edit);
		mBlockFuelEdit.setOnFocusChangeListener(meinFocusListener);
		mRemainingEdit = (EditText) mLayout.findViewById(R.id.UpLift_Fueling_Remaing_Edit);
		mRemainingEdit.setOnFocusChangeListener(meinFocusListener);
		// Remaining, APU and density always carry the watcher, so each edit recalculates in either
		// mode.
		mRemainingEdit.addTextChangedListener(meinTextwatcher);
		mAPUEdit = (EditText) mLayout.findViewById(R.id.UpLift_Fueling_APU_Edit);
		mAPUEdit.setOnFocusChangeListener(meinFocusListener);
		mAPUEdit.addTextChangedListener(meinTextwatcher);
		mDensityEdit = (EditText) mLayout.findViewById(R.id.UpLift_Fueling_Density_edit);
		mDensityEdit.setOnFocusChangeListener(meinFocusListener);
		mDensityEdit.addTextChangedListener(meinTextwatcher);
		mResultViewEdit = (EditText) mLayout.findViewById(R.id.UpLift_Fueling_ResultValue_Edit);
		mResultViewEdit.setOnFocusChangeListener(meinFocusListener);
		
		mResultUnitView = (TextView) mLayout.findViewById(R.id.UpLift_Fueling_ResultUnit_TextView);
		mOtherResultView = (TextView) mLayout.findViewById(R.id.UpLift_Fueling_OtherResult_TextView);
		
		// Runs after the watchers are attached, but mInputType is still None, so the loaded text
		// triggers no calculation.
		Setting_laden();
		
		mBlockFuelEdit.requestFocus();
		// Called directly so BlockFuel mode and its styling are set whether or not requestFocus
		// fires the listener.
		FocusChangeListener(mBlockFuelEdit,true);
		
		return mLayout;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Saved on every stop; commit writes synchronously before returning.
		Settings_speichern();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
	    super.onCreateOptionsMenu(menu, inflater);
	    menu.add(0, 730, 0, "Def. start page");
	    
	    SubMenu subMenu1 = menu.addSubMenu(0, 800, 0, "Setting");	 
		MenuItem  mSubItem01 = subMenu1.add(0, 810, 0, "Highlight Text");
		mSubItem01.setCheckable(true);
		mSubItem01.setChecked(mUseColorTextView);	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
		boolean mReturn = super.onOptionsItemSelected(item);
		int id = item.getItemId();
		// Ids 730 and 810 match the items created in onCreateOptionsMenu.
		if (id == 730) 
		  Uplift_MainPage.DefaultPage_Dialog(mContext);	
			
		if (id == 810) {			
			mUseColorTextView = !mUseColorTextView;
			item.setChecked(mUseColorTextView);
			// Reapplies the styling for the current mode; any focus other than the result field
			// passes null, which selects BlockFuel mode.
			View mFocusedView = getActivity().getCurrentFocus();
			if (mFocusedView == mResultViewEdit) {
				FocusChangeListener(mFocusedView, true);
			} else
			FocusChangeListener(null, true);			
		}		
		return mReturn;
	}
	
	/**
	 * Converts the result field and the density when the unit switches. Going to kilograms, the
	 * value is taken as gallons and multiplied by 3.78541 to get liters, so 1000 gal becomes 3785
	 * L; going to pounds, it is divided instead. Density is converted only when its magnitude
	 * shows the other unit: above 2 it is read as lb/gal, below 2 as kg/L.
	 */
	private void SetDensityAndUplift(){
		
		/* hint Feld mit neuen Werte füllen und den uplift mit dem faktor umrechne */
		float AlterUplift = Tools.ParseFloat(this.mResultViewEdit.getText().toString(),  0F);
		float AltDensity = 0F;
		
		if (mWeightTyp == WeightTyp.Kilogram) {
			float mNeuUplift = AlterUplift * 3.78541F;

			// In UpliftFuel mode the result field holds the watcher, so this setText also triggers
			// Berechnen.
			this.mResultViewEdit.setText(Tools.Zahl_kuerzen(mNeuUplift,0));
			this.mResultViewEdit.setSelection(this.mResultViewEdit.getText().toString().length());
			
			mDensityEdit.setHint("1");	
			
			AltDensity = Tools.ParseFloat(this.mDensityEdit.getText().toString(),  1F);
			if (AltDensity > 2F) {
				// lb/gal to kg/L: 8.35 × 0.1198266 ≈ 1.0006; an empty field parses to 1 and is
				// left untouched.
				AltDensity = (float) (AltDensity * 0.11982662859211228D);
				mDensityEdit.setText(Tools.Zahl_kuerzen(AltDensity,2));
			}
		}
		if (mWeightTyp == WeightTyp.Pound) {
			float mNeuUplift = AlterUplift / 3.78541F;
			
			this.mResultViewEdit.setText(Tools.Zahl_kuerzen(mNeuUplift, 0));
			this.mResultViewEdit.setSelection(this.mResultViewEdit.getText().toString().length());
			
			mDensityEdit.setHint("8.35");
			
			AltDensity = Tools.ParseFloat(this.mDensityEdit.getText().toString(), 8.35F);
			if (AltDensity < 2F) { // Density von 8.4 ca. 1
				// kg/L to lb/gal via liters per gallon and pounds per kilogram: 0.8 × 3.78541 ×
				// 2.20462 ≈ 6.68; an empty field parses to 8.35 and is left untouched.
				float mNeuDensity = AltDensity * 3.78541F * 2.20462F;
				mDensityEdit.setText(Tools.Zahl_kuerzen(mNeuDensity, 2));
			}
		}		
	}
	
	/**
	 * The result field is not cleared; the block fuel focus and BlockFuel mode let the next edit
	 * recompute it. An emptied density reads back as its unit default, not as 0.
	 */
	private void ClearAll_Fields(){
	
		mBlockFuelEdit.setText("");
		mBlockFuelEdit.requestFocus();
		mRemainingEdit.setText("");
		mAPUEdit.setText("");
		mDensityEdit.setText("");
		mInputType = InputType.BlockFuel;
	}
	
	private View.OnFocusChangeListener meinFocusListener = new View.OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			FocusChangeListener(v,hasFocus);
		}		
	}; 
	
	/**
	 * Shared by every input field; its only action is a full recalculation after each change.
	 */
	private TextWatcher meinTextwatcher = new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s) {
			Berechnen();			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {}		
	};
	
	private void Werte_holen(){
		mBlockFuel = Tools.ParseFloat(mBlockFuelEdit.getText().toString(), 0F);
		mAPUFuel = Tools.ParseFloat(mAPUEdit.getText().toString(), 0F);
		mRemaingFuel = Tools.ParseFloat(mRemainingEdit.getText().toString(), 0F);
		
		float WeightDefValue = 1F; // Kilogram
		if (mWeightTyp == WeightTyp.Pound) WeightDefValue = 8.35F; // 8.35 lbs
		
		// '-', '#' and '*' are read as a decimal point; the unit's default, 1 or 8.35, is passed
		// as the fallback for ParseFloat.
		mDensity = Tools.ParseFloat(mDensityEdit.getText().toString().replace("-", ".").replace("#", ".").replace("*", "."), WeightDefValue);
		// A zero density is replaced by 0.1 on any calculation made while the density field is
		// unfocused, keeping the divisor in Berechnen_Block nonzero; this setText fires the
		// watcher, and the nested Berechnen parses 0.1 and goes no deeper.
		if (mDensity == 0F) {
			if (mDensityEdit.hasFocus() != true) {
			mDensity = 0.1F; // return 0 nicht gewollt
			mDensityEdit.setText("0.1");
			}
		}
		
		mUplift = Tools.ParseFloat(mResultViewEdit.getText().toString(), 0F);		
	}
	
	/**
	 * Writes the computed value into whichever field is the output for mInputType.
	 */
	private void Felder_schreiben(){
		switch(mWeightTyp){
			case Kilogram:
			{
				mResultUnitView.setText("Liter");
				if (mInputType == InputType.BlockFuel) {
					// In BlockFuel mode the result field carries no watcher, so this write does
					// not start another calculation.
					mResultViewEdit.setText(Tools.Zahl_kuerzen(mUpliftLiter, 0));
					mResultViewEdit.setSelection(mResultViewEdit.getText().toString().length());
				} else {
					// Detaching the watcher makes sure this setText does not start another
					// Berechnen.
					mBlockFuelEdit.removeTextChangedListener(meinTextwatcher);
					mBlockFuelEdit.setText(Tools.Zahl_kuerzen(mBlockFuel, 0));
				}
				mOtherResultView.setText(Tools.Zahl_kuerzen(mUpliftGallon, 1) + " Gallon");
				break;
			}
			
			case Pound:
			{
				mResultUnitView.setText("Gallon");
				if (mInputType == InputType.BlockFuel) { 
					mResultViewEdit.setText(Tools.Zahl_kuerzen(mUpliftGallon, 1));
					mResultViewEdit.setSelection(mResultViewEdit.getText().toString().length());
				} else {
					mBlockFuelEdit.removeTextChangedListener(meinTextwatcher);
					mBlockFuelEdit.setText(Tools.Zahl_kuerzen(mBlockFuel, 0));
				}
				mOtherResultView.setText(Tools.Zahl_kuerzen(mUpliftLiter, 0) + " Liter");
				break;
			}
		}
	}
	
	private void Berechnen(){
		
		// Does nothing until a focus change has chosen a mode.
		if (mInputType == InputType.None) return;
		
		Werte_holen();
		
		if (mInputType == InputType.BlockFuel) Berechnen_Block();
		if (mInputType == InputType.UpliftFuel) Berechnen_Uplift();
		
		Felder_schreiben();
	}
	
	private void Berechnen_Block(){
		// Net weight to load divided by density gives volume in the density's own volume unit:
		// liters for kg/L, gallons for lb/gal. For example, (10000 − 2000 + 100) kg / 0.8 = 10125
		// L, which is about 2674.7 gal.
		float mVolumeLiter = (mBlockFuel - mRemaingFuel + mAPUFuel) / mDensity;
		switch(mWeightTyp){
		case Kilogram:
		{
			mUpliftLiter = mVolumeLiter;
			mUpliftGallon = 0.264172F * mVolumeLiter;	
			break;
		}
		case Pound:
		{
			mUpliftLiter = 3.78541F * mVolumeLiter;
			mUpliftGallon = mVolumeLiter;
			break;
		}
		}
	}
	
	private void Berechnen_Uplift(){
		// Inverse of Berechnen_Block: 10125 L × 0.8 − 100 + 2000 gives 10000 kg of block fuel.
		mBlockFuel = (mUplift * mDensity) - mAPUFuel + mRemaingFuel;
		
		switch(mWeightTyp){
			case Kilogram:
			{
				mUpliftLiter =  mUplift;
				mUpliftGallon = 0.264172F * mUplift;
				break;
			}
			case Pound:
			{
				mUpliftGallon = mUplift;
				mUpliftLiter = 3.78541F * mUplift;
				break;
			}
		}
	}
	
	private void Settings_speichern() {
		SharedPreferences speicher = mContext.getSharedPreferences(Dateiname_Settings, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = speicher.edit();
		
		// Block fuel, remaining fuel and the result are not kept; only APU, density and the
		// highlight flag are saved.
		editor.putString("APU", mAPUEdit.getText().toString());
		editor.putString("Density", mDensityEdit.getText().toString());
		editor.putBoolean("ColorTextView", mUseColorTextView);
		
		editor.commit();
	}
	
	private void Setting_laden() {		
		SharedPreferences speicher = mContext.getSharedPreferences(Dateiname_Settings, Context.MODE_PRIVATE);
		
		// APU defaults to "0"; an empty density falls back to the unit default in Werte_holen.
		mAPUEdit.setText(speicher.getString("APU", "0"));
		mDensityEdit.setText(speicher.getString("Density", ""));
		mUseColorTextView = speicher.getBoolean("ColorTextView", true);
		
	}
	
	/**
	 * Switches mode when block fuel (or null) or the result field gains focus. The focused field
	 * becomes the input, with the watcher, normal type and blue text; the other field loses the
	 * watcher and shows as output in bold green. Focus on any other field only moves the cursor.
	 */
	private void FocusChangeListener(View v, boolean hasFocus){
		if (hasFocus == true) {
			if (v == mResultViewEdit){
				// Resetting both fields to black first means turning highlight off leaves no stale
				// colors.
				mBlockFuelEdit.setTextColor(getResources().getColor(R.color.black));
				mResultViewEdit.setTextColor(getResources().getColor(R.color.black));
				mInputType = InputType.UpliftFuel;
				// Remove before add, so repeated focus does not register the watcher twice and run
				// Berechnen twice per edit.
				mResultViewEdit.removeTextChangedListener(meinTextwatcher);
				mResultViewEdit.addTextChangedListener(meinTextwatcher);
				mBlockFuelEdit.removeTextChangedListener(meinTextwatcher);
				mBlockFuelEdit.setTypeface(null, Typeface.BOLD);
				if (mUseColorTextView) mBlockFuelEdit.setTextColor(getResources().getColor(R.color.green));
				mResultViewEdit.setTypeface(null, Typeface.NORMAL);	
				if (mUseColorTextView) mResultViewEdit.setTextColor(getResources().getColor(R.color.blue));
			}
			
			if (v == mBlockFuelEdit || v == null ){
				mBlockFuelEdit.setTextColor(getResources().getColor(R.color.black));
				mResultViewEdit.setTextColor(getResources().getColor(R.color.black));
				mInputType = InputType.BlockFuel;
				mBlockFuelEdit.removeTextChangedListener(meinTextwatcher);
				mBlockFuelEdit.addTextChangedListener(meinTextwatcher);
				mResultViewEdit.removeTextChangedListener(meinTextwatcher);
				mBlockFuelEdit.setTypeface(null, Typeface.NORMAL);
				if (mUseColorTextView) mBlockFuelEdit.setTextColor(getResources().getColor(R.color.blue));
				mResultViewEdit.setTypeface(null, Typeface.BOLD);
				if (mUseColorTextView) mResultViewEdit.setTextColor(getResources().getColor(R.color.green));
			}			
			// Puts the cursor at the end; a null view, as passed from the menu handler, throws on
			// getText, and the exception is ignored.
			try{
				String Temp = ((EditText) v).getText().toString();
				((EditText) v).setSelection(Temp.length());
				
			} catch (Exception e) {	}		
		}    
	}
	
	/**
	 * Unit pair chosen by the spinner: position 0 is Kilogram and position 1 is Pound.
	 */
	private enum WeightTyp {
		Kilogram,
		Pound
	}
	
	/**
	 * None blocks Berechnen; BlockFuel computes the uplift volume, and UpliftFuel computes block
	 * fuel.
	 */
	private enum InputType {
		BlockFuel,
		UpliftFuel,
		None
	}
}
