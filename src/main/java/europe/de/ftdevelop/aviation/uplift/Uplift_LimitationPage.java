/*
 * Works out, for one aircraft, either the largest payload that fits a given block fuel or the
 * largest block fuel that fits a given payload. Both use the lowest of three limits: maximum
 * takeoff weight, maximum landing weight plus trip fuel, and maximum zero fuel weight plus takeoff
 * fuel. Focusing the block fuel or payload field picks the mode and moves a shared text watcher
 * onto that field. Each edit then runs Berechnen, which reads every field into float members and
 * writes the result into the other field. Aircraft data and display flags persist in
 * SharedPreferences, and aircraft data sets are saved, loaded or deleted by registration in the
 * DBAircraft table.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import europe.de.ftdevelop.toolbox.DB_Tool;
import europe.de.ftdevelop.toolbox.DialogBox;
import europe.de.ftdevelop.toolbox.InputBox;
import europe.de.ftdevelop.toolbox.SelectionPicker;
import europe.de.ftdevelop.toolbox.Tools;

public class Uplift_LimitationPage extends Fragment {
    public static String ACTION_UPLIFT_LIMITATION = "europe.de.ftdevelop.aviation.uplift.Uplift_LimitationPage.ACTION_UPLIFT_LIMITATION";
    /**
     * Names the value being computed: Payload when block fuel is the input, BlockFuel when payload
     * is the input. None holds until either field first gains focus, so until then Berechnen only
     * reads the fields.
     */
    private enum WertTyp{Payload,BlockFuel,None};
    private enum LimitedTyp{TOW,ZFW,LW};
    private WertTyp mWertTyp = WertTyp.None;
    /**
     * Which limit gave the smallest allowed takeoff weight in the last calculation; it picks the
     * red field and the "limited" message.
     */
    private LimitedTyp mLimitedTyp = LimitedTyp.TOW;

    private LinearLayout mButtonLayout = null;
    private EditText mTripFuelEdit = null;
    private EditText mTaxiEdit = null;
    private EditText mBlockFuelEdit = null;
    private EditText mPayLoadEdit = null;
    private EditText mDOWEdit = null;
    private EditText mDOIEdit = null;
    private EditText mMZFWEdit = null;
    private EditText mMTOWEdit = null;
    private EditText mMLWEdit = null;
    private EditText mMaxBlockEdit = null;
    private TextView mLimitedView = null;
    private TextView mBlockMinView = null;
    private TextView mBlockMaxView = null;
    private TextView mPayloadMaxView = null;
    private TextView mPayloadView = null;
    private TextView mBlockFuelView = null;
    private TextView mACDataView = null;
    private Button mLoadACButton = null;
    private Button mSaveButton = null;

    private float mTripFuel = 0;
    private float mTaxiFuel = 0;
    private float mBlockFuel = 0;
    private float mPayLoad = 0;
    private float mDOW = 0;
    private float mMZFW = 0;
    private float mMTOW = 0;
    private float mMLW = 0;
    /**
     * After Werte_holen this is 999999 when the field is empty or zero, so an unset tank capacity
     * caps nothing.
     */
    private float mMaxBlockFuel = 0;
    /**
     * Lowest of the applicable weight limits, set by Berechnen_Block or MaxAllowed_berechnen
     * before the result is derived from it.
     */
    private float mAllowedTOW = 0;
    private boolean mShowButtons = false;
    private boolean mUseColorTextView = true;
    /**
     * Registration of the loaded or stored aircraft data; emptied by ACData_TextWatcher as soon as
     * any aircraft data field is edited.
     */
    private String mRegistration = "";
    /**
     * Prefix for the label that shows which registration the aircraft data fields belong to.
     */
    private String mACDataText ="Data valid for: ";

    private Context mContext = null;

    /**
     * Name of the SharedPreferences file used by Settings_speichern and Setting_laden.
     */
    private String Dateiname_Settings = "Uplift_Limitation_Settings";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container's context serves every preferences, dialog and database call on this page.
        mContext = container.getContext();
        setHasOptionsMenu(true);

        // Spalte in Datenbank hinzufügen, wenn nicht vorhanden
        if(!DB_Tool.isColumnInTabelleVorhanden(DBAircraft.DB_PATH, DBAircraft.DB_NAME, DBAircraft.TABLE_NAME,DBAircraft.DOI))
        {
            // Runs before any database use on this page, because saving and loading both read and
            // write the DOI column and a table created without it would fail.
            DB_Tool.ColumnInsert(DBAircraft.DB_PATH, DBAircraft.DB_NAME, DBAircraft.TABLE_NAME,DBAircraft.DOI,"text");
        }

        View mView = inflater.inflate(R.layout.uplift_limitation,null);
        LinearLayout mLayout = (LinearLayout)mView;

        mButtonLayout = (LinearLayout) mLayout.findViewById(R.id.UpLift_Limitation_Botton_Layout);
        mButtonLayout.setVisibility(View.GONE);
        mLoadACButton = (Button) mLayout.findViewById(R.id.UpLift_Limitation_ACLoad_Button);
        mLoadACButton.setOnClickListener(LoadButton_ClickListener);
        mSaveButton = (Button) mLayout.findViewById(R.id.UpLift_Limitation_ACSave_Button);
        mSaveButton.setOnClickListener(SaveButton_ClickListener);

        mLimitedView = (TextView) mLayout.findViewById(R.id.UpLift_Limitation_LimitedView);
        mLimitedView.setText("");
        mBlockMinView = (TextView) mLayout.findViewById(R.id.UpLift_Limitation_BlockMinInfo_View);
        mBlockMinView.setVisibility(View.GONE);
        mBlockMaxView = (TextView) mLayout.findViewById(R.id.UpLift_Limitation_BlockMaxInfo_View);
        mBlockMaxView.setVisibility(View.GONE);
        mPayloadMaxView = (TextView) mLayout.findViewById(R.id.UpLift_Limitation_PayloadMaxInfo_View);
        mPayloadMaxView.setVisibility(View.GONE);
        mACDataView = (TextView) mLayout.findViewById(R.id.UpLift_Limitation_ACDataView);
        mACDataView.setText("");

        mPayloadView = (TextView) mLayout.findViewById(R.id.UpLift_Limitation_PayLoad_TextView);
        mPayloadView.setVisibility(View.INVISIBLE);
        mBlockFuelView = (TextView) mLayout.findViewById(R.id.UpLift_Limitation_BlockFuel_TextView);
        mBlockFuelView.setVisibility(View.INVISIBLE);

        mTripFuelEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_TripFuel_Edit);
        // Trip and taxi fuel only trigger a recalculation; they are not aircraft data, so they do
        // not clear the registration.
        mTripFuelEdit.addTextChangedListener(meinTextWatcher);
        mTaxiEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_Taxi_Edit);
        mTaxiEdit.addTextChangedListener(meinTextWatcher);
        mBlockFuelEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_BlockFuel_Edit);
        // Block fuel and payload get only the focus listener here; the recalculating watcher is
        // attached to whichever of the two gains focus, so the computed field can be written
        // without firing it.
        mBlockFuelEdit.setOnFocusChangeListener(focusListener);
        mPayLoadEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_PayLoad_Edit);
        mPayLoadEdit.setOnFocusChangeListener(focusListener);

        mDOWEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_DOW_Edit);
        mDOWEdit.addTextChangedListener(meinTextWatcher);
        // Each aircraft data field carries two watchers: one recalculates, the other marks the
        // shown registration as no longer valid.
        mDOWEdit.addTextChangedListener(ACData_TextWatcher);

        mDOIEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_DOI_Edit);
        mDOIEdit.addTextChangedListener(meinTextWatcher);
        mDOIEdit.addTextChangedListener(ACData_TextWatcher);

        mMZFWEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_MZFW_Edit);
        mMZFWEdit.addTextChangedListener(meinTextWatcher);
        mMZFWEdit.addTextChangedListener(ACData_TextWatcher);

        mMTOWEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_MTOW_Edit);
        mMTOWEdit.addTextChangedListener(meinTextWatcher);
        mMTOWEdit.addTextChangedListener(ACData_TextWatcher);

        mMLWEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_MLW_Edit);
        mMLWEdit.addTextChangedListener(meinTextWatcher);
        mMLWEdit.addTextChangedListener(ACData_TextWatcher);

        mMaxBlockEdit = (EditText) mLayout.findViewById(R.id.UpLift_Limitation_MaxBlock_Edit);
        mMaxBlockEdit.addTextChangedListener(meinTextWatcher);
        mMaxBlockEdit.addTextChangedListener(ACData_TextWatcher);

        // Runs after the watchers are attached, so every restored setText fires them. Berechnen
        // only reads because the mode is still None. The registration cleared by
        // ACData_TextWatcher is restored because Setting_laden reads it after the fields.
        Setting_laden();
        if(mShowButtons)
        {
            mButtonLayout.setVisibility(View.VISIBLE);
        }
        // Needs mRegistration and mShowButtons from Setting_laden to choose between the label and
        // the button text.
        SetTitle();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores the aircraft data fields and flags whenever the page stops, so they come back on
        // the next onCreateView.
        Settings_speichern();

    }

    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // The menu is rebuilt on every prepare so the two checkable entries reflect the current
        // flags.
        menu.clear();
        // ID soll enden mit
        // fuer DB speichern = 200
        // fuer DB laden = 300
        MenuItem item;
        item = menu.add(Menu.NONE,600,0,"Support mail");
        item.setIcon(getResources().getDrawable(android.R.drawable.ic_menu_send));

        item = menu.add(Menu.NONE,700,0,"Backup/Restore");
        item.setIcon(getResources().getDrawable(android.R.drawable.ic_menu_save));

        menu.add(Menu.NONE,300,0,"Load basic data");
        menu.add(Menu.NONE,200,0,"Save basic data");
        menu.add(Menu.NONE,400,0,"Delete basic data");

        menu.add(Menu.NONE,730,0,"Def. start page");

        SubMenu subMenu = menu.addSubMenu("Selection");

        item = subMenu.add(Menu.NONE, 510, 0, "Show buttons");
        item.setCheckable(true);
        item.setChecked(mShowButtons);
        item = subMenu.add(Menu.NONE, 520, 0, "Highlight Text");
        item.setCheckable(true);
        item.setChecked(mUseColorTextView);
    }

    public boolean onOptionsItemSelected(MenuItem mMenuItem)
    {
        // The super result is returned for every item, whether or not a case below handled it.
        boolean lErgebnis = super.onOptionsItemSelected(mMenuItem);
        switch (mMenuItem.getItemId())
        {
            case 200:       // alle Basis Daten für ein Flugzeug speichern
                BasisDaten_speichern_Diloag();
                break;
            case 510:
                // Buttons and the registration label swap places: with buttons shown, the
                // registration appears on the load button instead.
                mShowButtons = !mShowButtons;
                if(mShowButtons)
                {
                    mButtonLayout.setVisibility(View.VISIBLE);
                    mACDataView.setVisibility(View.GONE);
                }
                else
                {
                    mButtonLayout.setVisibility(View.GONE);
                    mACDataView.setVisibility(View.VISIBLE);
                }
                mMenuItem.setChecked(mShowButtons);
                Settings_speichern();
                break;
            case 520:
                mUseColorTextView=!mUseColorTextView;
                // Passing null with true takes the block fuel branch of FocusChangeListenerProc,
                // which switches to payload mode and re-applies colors under the new flag. The
                // cast on null there fails inside its try and is ignored.
                FocusChangeListenerProc(null,true);
                Settings_speichern();
                mMenuItem.setChecked(mUseColorTextView);
                break;
            case 300:       // alle Basis Daten für ein Flugzeug laden
                BasisDaten_Selecktion(true);
                break;
            case 400:       // alle Basis Daten für ein Flugzeug löschen
                BasisDaten_Selecktion(false);
                break;
            case 600:
                Tools.SupportMail(mContext,"","Aviation Uplift/Fueling");
                break;
            case 700:
                startActivity(new Intent(Backup.ACTION_BACUP_DB));
                break;
            case 730:       // Default setzen
                Uplift_MainPage.DefaultPage_Dialog(mContext);
                break;
        }
        return lErgebnis;
    }

    /**
     * The registration is shown as a label only when one is set and the buttons are hidden.
     * Otherwise the label is hidden and the load button shows the registration, or "Load AC" when
     * none is set.
     */
    private void SetTitle()
    {
        if(mRegistration.length()>0 && !mShowButtons)
        {
            mACDataView.setVisibility(View.VISIBLE);
            mACDataView.setText(mACDataText+mRegistration);
        }
        else
        {
            mACDataView.setVisibility(View.GONE);
            mLoadACButton.setText(mRegistration.length()>0 ? mRegistration : "Load AC");
        }
    }

    /**
     * Liefer den Float-Wert des EditText wenn möglich
     *
     * @param aEditText mit Floatwert
     * @return Den Float-Wert , bei Fehler 0
     */
    private float getInputValue(EditText aEditText)
    {
        return Tools.ParseFloat(aEditText.getText().toString(),0);
    }

    /**
     * Must run before any calculation, since every calculation works only on the members filled
     * here, not on the field texts.
     */
    private void Werte_holen()
    {
        mTripFuel = getInputValue(mTripFuelEdit);
        mTaxiFuel = getInputValue(mTaxiEdit);
        mBlockFuel = getInputValue(mBlockFuelEdit);
        mPayLoad = getInputValue(mPayLoadEdit);
        mDOW = getInputValue(mDOWEdit);
        mMZFW = getInputValue(mMZFWEdit);
        mMTOW = getInputValue(mMTOWEdit);
        mMLW = getInputValue(mMLWEdit);

        mMaxBlockFuel = getInputValue(mMaxBlockEdit);
        if(mMaxBlockFuel==0)mMaxBlockFuel=999999;
        // Wenn eingegebener Wert größer ist als die Taxi Fuel ziehe ab
        // sonst nehme den Eingabewert und setzte ihn gegen die Maximal Menge
        // ( wie Tankwart )
        if(mBlockFuel>mTaxiFuel)mBlockFuel=mBlockFuel-mTaxiFuel;
        // The cap applies to the fuel left after taxi. The inner check stops a negative maximum,
        // which is not replaced by 999999, from capping.
        if(mBlockFuel>mMaxBlockFuel)if(mMaxBlockFuel>0)mBlockFuel=mMaxBlockFuel;
    }
    /**
     * Das limitierende Gewicht rot hervorheben
     */
    private void Textfarbe_setzen()
    {
        // With highlighting off, the field colors are left as they are.
        if(!mUseColorTextView)return;

        mMZFWEdit.setTextColor(getResources().getColor(R.color.black));
        mMLWEdit.setTextColor(getResources().getColor(R.color.black));
        mMTOWEdit.setTextColor(getResources().getColor(R.color.black));

        // Exactly one of the three limit fields ends up red; TOW is the fallback branch.
        if(mLimitedTyp==LimitedTyp.ZFW)
            mMZFWEdit.setTextColor(getResources().getColor(R.color.red));
        else
        if(mLimitedTyp==LimitedTyp.LW)
            mMLWEdit.setTextColor(getResources().getColor(R.color.red));
        else
            mMTOWEdit.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Produces for example "You are  TakeOff Weight limited", with two spaces, because each label
     * starts with a space.
     */
    private void Limited_Text_setzen()
    {
        String mString = "";
        if(mLimitedTyp==LimitedTyp.ZFW)mString=mString+" Zero Fuel Weight";
        if(mLimitedTyp==LimitedTyp.TOW)mString=mString+" TakeOff Weight";
        if(mLimitedTyp==LimitedTyp.LW)mString=mString+" Landing Weight";

        mString ="You are " + mString+" limited";
        mLimitedView.setText(mString);
    }

    /**
     * Refreshes all members first, then runs only the calculation for the current mode; the limit
     * color and text are set only when a mode is active.
     */
    private void Berechnen()
    {
        Werte_holen();

        if(mWertTyp==WertTyp.Payload)
        {
            mPayloadMaxView.setVisibility(View.GONE);
            Berechnen_Payload();
        }
        if(mWertTyp==WertTyp.BlockFuel)
        {
            mBlockMinView.setVisibility(View.GONE);
            mBlockMaxView.setVisibility(View.GONE);
            Berechnen_Block();
        }
        if(mWertTyp!=WertTyp.None)
        {
            Textfarbe_setzen();
            Limited_Text_setzen();
        }
    }
    /**
     * Example: DOW 40000, payload 15000, MZFW 58000, MTOW 70000, MLW 62000, trip 5000, taxi 200.
     * Payload max is 18000, so there is no clamp and ZFW is 55000. LW 67000 is below 70000, so the
     * result is LW limited. Block = 67000 - 55000 + 200 = 12200, or 10000 if max block is 10000.
     */
    private void Berechnen_Block()
    {
        float PayLoadMax = mMZFW-mDOW;

        // Wenn Payload größer ist als das Payload Max, dann Payload auf Max setzen
        if(mPayLoad>PayLoadMax)
        {
            // Only the member is clamped; the payload field keeps the entered text.
            mPayLoad=PayLoadMax;
            mPayloadMaxView.setVisibility(View.VISIBLE);
            mPayloadMaxView.setText("Payload is greater than Max Payload. Values calculated with "+ Tools.Zahl_kuerzen(mPayLoad,0));
        }
        else
            mPayloadMaxView.setVisibility(View.GONE);

        float ZFWLast = mDOW+mPayLoad;

        float BlockFuel=0;
        // Take Off Weight [TOW] ist Start mit der Maximal
        mAllowedTOW = mMTOW;
        // In this mode the limit can only be TOW or LW, because the payload clamp already keeps
        // ZFW at or below MZFW.
        mLimitedTyp = LimitedTyp.TOW;

        // Landing Weight (LW) gegen TOWtauschen wenn kleiner
        float LW = mMLW + mTripFuel;
        if(LW<mAllowedTOW)
        {
            mAllowedTOW=LW;
            mLimitedTyp = LimitedTyp.LW;
        }
        // Treibstoff Menge berechnen
        BlockFuel = (mAllowedTOW-ZFWLast)+mTaxiFuel;

        // Wenn Treibstoffmex größer als Tankkapazität dann auf Max setzen
        if(BlockFuel>mMaxBlockFuel)
            BlockFuel=mMaxBlockFuel;

        mPayLoadEdit.setTypeface(null, Typeface.NORMAL);
        mBlockFuelEdit.setTypeface(null, Typeface.BOLD);
        if(mUseColorTextView)
        {
            mPayLoadEdit.setTextColor(getResources().getColor(R.color.blue));
            mBlockFuelEdit.setTextColor(getResources().getColor(R.color.green));
        }
        // Writing the block field does not recalculate again, because in this mode the watcher
        // sits only on the payload field.
        mBlockFuelEdit.setText(Tools.Zahl_kuerzen(BlockFuel,0));
    }

    /**
     * Example: block field 10200, taxi 200, so takeoff fuel is 10000; DOW 40000, MTOW 70000, MLW
     * 62000, trip 5000, MZFW 58000. The limits are 70000, 67000 and 68000, so the result is LW
     * limited, and payload = 67000 - (40000 + 10000) = 17000.
     */
    private void Berechnen_Payload()
    {
        // Must come before MaxPayLoad_berechnen, which reads mAllowedTOW set here.
        MaxAllowed_berechnen();
        float payload=MaxPayLoad_berechnen();

        mPayLoadEdit.setTypeface(null, Typeface.BOLD);
        mBlockFuelEdit.setTypeface(null, Typeface.NORMAL);
        if(mUseColorTextView)
        {
            mPayLoadEdit.setTextColor(getResources().getColor(R.color.green));
            mBlockFuelEdit.setTextColor(getResources().getColor(R.color.blue));
        }
        // Writing the payload field does not fire the watcher, because in this mode it sits only
        // on the block fuel field.
        mPayLoadEdit.setText(Tools.Zahl_kuerzen(payload,0));

        // Compares the raw entry, taxi included, with the tank maximum, while the message shows
        // mBlockFuel, the taxi-reduced and capped value actually used.
        float myTestMax = Tools.ParseFloat(mBlockFuelEdit.getText().toString(),0);
        // Wenn Treibstoffmex größer als Tankkapazität dann Hinweis anzeigen
        if(myTestMax>mMaxBlockFuel)
        {
            mBlockMaxView.setVisibility(View.VISIBLE);
            mBlockMaxView.setText("Block Fuel is more than Max Cap. Values are calculated with "+ Tools.Zahl_kuerzen(mBlockFuel,0));
        }
        else
            mBlockMaxView.setVisibility(View.GONE);

        // Prüfe Block Treibstoff
        if (mBlockFuel < mTripFuel)
            mBlockMinView.setVisibility(View.VISIBLE);
        else
            mBlockMinView.setVisibility(View.GONE);
    }

    /**
     * Sets mAllowedTOW to the smallest of MTOW, MLW plus trip fuel, and MZFW plus takeoff fuel,
     * and records which one won; on ties the earlier limit is kept because the tests use strict
     * less-than.
     */
    private void MaxAllowed_berechnen( )
    {
        mAllowedTOW = mMTOW;
        mLimitedTyp = LimitedTyp.TOW;
        // Landing Weight
        float LW = mMLW + mTripFuel;
        if(LW<mAllowedTOW)
        {
            mAllowedTOW=LW;
            mLimitedTyp = LimitedTyp.LW;
        }
        // Maximales Payload
        float ZFW = mMZFW + mBlockFuel;
        // mBlockFuel here is the fuel left after taxi and the tank cap in Werte_holen.
        if(ZFW<mAllowedTOW)
        {
            mAllowedTOW = ZFW;
            mLimitedTyp = LimitedTyp.ZFW;
        }
    }

    /**
     * Payload is what remains of the allowed weight after the dry aircraft and takeoff fuel; it
     * can come out negative when the limits are already exceeded.
     */
    private float MaxPayLoad_berechnen()
    {
        return mAllowedTOW - (mDOW + mBlockFuel);
    }

    /**
     * Je nach fokussiertem Feld wird Payload oder Block Fuel berechnet
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            FocusChangeListenerProc(v,hasFocus);
        }
    };

    /**
     * Switches the mode to the focused field. Block fuel focus, or null, makes payload the result;
     * payload focus makes block fuel the result. Losing focus changes only the cursor position.
     */
    private void FocusChangeListenerProc(View v, boolean hasFocus)
    {
        if ((v == mBlockFuelEdit || (v==null)) && hasFocus == true)
        {
            // The watcher is removed from both fields before being re-added to one, so it is never
            // registered twice or left on the field that receives the result.
            mPayLoadEdit.removeTextChangedListener(meinTextWatcher);
            mBlockFuelEdit.removeTextChangedListener(meinTextWatcher);
            mBlockFuelEdit.setTextColor(getResources().getColor(R.color.black));
            mPayLoadEdit.setTextColor(getResources().getColor(R.color.black));
            mWertTyp = WertTyp.Payload;
            mBlockFuelEdit.addTextChangedListener(meinTextWatcher);
            mBlockFuelView.setVisibility(View.INVISIBLE);
            mPayloadView.setVisibility(View.VISIBLE);
            mBlockFuelEdit.setTypeface(null, Typeface.BOLD);
            if(mUseColorTextView)mBlockFuelEdit.setTextColor(getResources().getColor(R.color.green));
            mPayLoadEdit.setTypeface(null, Typeface.NORMAL);
            if(mUseColorTextView) mPayLoadEdit.setTextColor(getResources().getColor(R.color.blue));
            // In this branch, a recalculation happens here only with highlighting off; otherwise
            // the next edit triggers it.
            if(!mUseColorTextView)Berechnen();
        }
        if (v == mPayLoadEdit && hasFocus == true)
        {
            mPayLoadEdit.removeTextChangedListener(meinTextWatcher);
            mBlockFuelEdit.removeTextChangedListener(meinTextWatcher);
            mBlockFuelEdit.setTextColor(getResources().getColor(R.color.black));
            mPayLoadEdit.setTextColor(getResources().getColor(R.color.black));
            mWertTyp = WertTyp.BlockFuel;
            mPayLoadEdit.addTextChangedListener(meinTextWatcher);
            mBlockFuelView.setVisibility(View.VISIBLE);
            mPayloadView.setVisibility(View.INVISIBLE);
            mPayLoadEdit.setTypeface(null, Typeface.BOLD);
            if(mUseColorTextView) mPayLoadEdit.setTextColor(getResources().getColor(R.color.green));
            mBlockFuelEdit.setTypeface(null, Typeface.NORMAL);
            if(mUseColorTextView) mBlockFuelEdit.setTextColor(getResources().getColor(R.color.blue));
            // Payload focus recalculates at once, so the block fuel result follows the current
            // payload.
            Berechnen();
        }
        // im die TextView immer rechts stehen zu haben
        try {
            // Moves the cursor to the end of the text. A null view or a view that is not an
            // EditText throws here, and that is ignored.
            String mS = ((EditText) v).getText().toString();
            ((EditText) v).setSelection(mS.length());
        }
        catch (Exception e) {
            ;
        }
    }

    /**
     * Attached to trip, taxi, the aircraft data fields and whichever of block fuel or payload is
     * the input; any finished edit reruns the whole calculation.
     */
    private TextWatcher meinTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Berechnen();
        }
    };

    /**
     * Any edit to aircraft data means the fields no longer match the loaded registration, so it is
     * cleared. Loaders set mRegistration after their setText calls for this reason.
     */
    private TextWatcher ACData_TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mRegistration="";
            mACDataView.setVisibility(View.GONE);
            mLoadACButton.setText("Load AC");
        }
    };

    /**
     * Trip fuel, block fuel and payload are not stored, only taxi fuel, aircraft data, the
     * registration and the two flags. commit writes synchronously before returning.
     */
    private void Settings_speichern()
    {
        SharedPreferences mSettings = mContext.getSharedPreferences(Dateiname_Settings,Context.MODE_PRIVATE);
        SharedPreferences.Editor mPref = mSettings.edit();
        mPref.putString("TaxiFuel",mTaxiEdit.getText().toString());
        mPref.putString("DOW",mDOWEdit.getText().toString());
        mPref.putString("DOI",mDOIEdit.getText().toString());
        mPref.putString("MZFW",mMZFWEdit.getText().toString());
        mPref.putString("MTOW",mMTOWEdit.getText().toString());
        mPref.putString("MLW",mMLWEdit.getText().toString());
        mPref.putString("MaxBlock",mMaxBlockEdit.getText().toString());
        mPref.putString("Registration",mRegistration);
        mPref.putBoolean("ShowSpinner",mShowButtons);
        mPref.putBoolean("ColorTextView",mUseColorTextView);
        mPref.commit();
    }

    /**
     * Missing keys give empty fields, no registration, buttons hidden and highlighting on.
     */
    private void Setting_laden()
    {
        SharedPreferences mSettings = mContext.getSharedPreferences(Dateiname_Settings,Context.MODE_PRIVATE);
        mTaxiEdit.setText(mSettings.getString("TaxiFuel",""));
        mDOWEdit.setText(mSettings.getString("DOW",""));
        mDOIEdit.setText(mSettings.getString("DOI",""));
        mMZFWEdit.setText(mSettings.getString("MZFW",""));
        mMTOWEdit.setText(mSettings.getString("MTOW",""));
        mMLWEdit.setText(mSettings.getString("MLW",""));
        mMaxBlockEdit.setText(mSettings.getString("MaxBlock",""));
        mRegistration = mSettings.getString("Registration","");
        mShowButtons=mSettings.getBoolean("ShowSpinner",false);
        mUseColorTextView = mSettings.getBoolean("ColorTextView",true);
    }
    //----------------------------------------------------------------------------------------------
    // Datenbankzugriffe
    //----------------------------------------------------------------------------------------------
    /**
     * Dialog zum holen der Kennung
     *  nach OK wird automatisch Basisdaten_speichern() aufgerufen
     */
    private void BasisDaten_speichern_Diloag()
    {
        new InputBox(mContext,"Please enter new registration", new InputBox.OnInputBox_Input() {
            @Override
            public void onInputBox_Input(String Input) {
                // An empty registration is ignored without feedback.
                if(Input.length()>0) {
                    // An existing registration goes through a confirmation and then an update; a
                    // new one is inserted directly.
                    if (DBAircraft.RegistrationExists(mContext, Input))
                        DoppleteKennung_nachfragen(Input);
                    else
                        BasisDaten_speichern(Input,true);
                }
            }
        });
    }

    /**
     * wenn Kennung schon vorhanden, erst nachfragen, ob (überschreiben) Update oder
     * (erstellen) Insert
     * @param aRegistration
     */
    private void DoppleteKennung_nachfragen(final String aRegistration)
    {
        // Only the confirm button leads to the update; otherwise the stored entry stays as it was.
        new DialogBox(mContext, DialogBox.ButtonTyp.YesNO, "","The registration exits already. Do you want to overwrite it?",
                new DialogBox.OnOkButtonListener() {
                    @Override
                    public void OnOkButton_Listener() {
                        BasisDaten_speichern(aRegistration,false);
                    }
                });
    }

    /**
     * All values are stored as the raw field texts, keyed by registration; trip and taxi fuel are
     * not part of a stored aircraft.
     */
    private ContentValues getValues(String aRegistration)
    {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put(DBAircraft.REGISTRATION, aRegistration);
        mContentValues.put(DBAircraft.DOW, mDOWEdit.getText().toString());
        mContentValues.put(DBAircraft.DOI, mDOIEdit.getText().toString());
        mContentValues.put(DBAircraft.MTOW, mMTOWEdit.getText().toString());
        mContentValues.put(DBAircraft.MLW, mMLWEdit.getText().toString());
        mContentValues.put(DBAircraft.MZFW, mMZFWEdit.getText().toString());
        mContentValues.put(DBAircraft.MBlockFuel, mMaxBlockEdit.getText().toString());
        return mContentValues;
    }
    /**
     * Werte in Datenbank speichern
     * aRegistration = aktuelle Flugzeug Kennung
     * Werte aus den EditFeldern
     * ACreation = true = insert / false = update
     * @param aRegistration
     * @param ACreation
     */
    private void BasisDaten_speichern(String aRegistration,boolean ACreation)
    {
        // Saving does not change mRegistration or the title; the entered registration is only
        // written to the table.
        DBAircraft mDBAircraft = new DBAircraft();
        if(ACreation)
            mDBAircraft.insert(getValues(aRegistration));
        else
            mDBAircraft.update(getValues(aRegistration),aRegistration);

        mDBAircraft.close();
    }
    /**
     *  Datenbank laden bzw. löschen
     *
     * @param aLoadData true= normal Load / false = Daten löschen
     */
    private void BasisDaten_Selecktion(final boolean aLoadData)
    {
        // The same registration list serves loading and deleting; aLoadData picks what happens
        // with the chosen entry.
        DBAircraft mDBAircraft= new DBAircraft();
        Cursor mCursor = mDBAircraft.getRegistrations();
        mDBAircraft.close();
        new SelectionPicker(mContext, SelectionPicker.ItemTyp.NormalItem, mCursor, 1,"Selection", new SelectionPicker.OnSelectionSelected() {
                    @Override
                    public void onSelectionSelected(String aSection,int position)
                    {
                        // aSection is the chosen registration string.
                        if(aLoadData)
                            BasisDaten_laden(aSection);
                        else
                            BasisDaten_loeschen_Dialog(aSection);
                    }
                },null
        );
    }
    /**
     * Flugzeug Aircraft Daten laden
     *
     * @param aRegistration
     */
    private void BasisDaten_laden(String aRegistration)
    {
        // With a null cursor the fields keep their values, but the registration is still set and
        // shown.
        DBAircraft mDBAircraft = new DBAircraft();
        Cursor mCursor =  mDBAircraft.getValues(aRegistration);
        if(mCursor!=null)
        {
            mDOWEdit.setText(DB_Tool.getString(mCursor,DBAircraft.DOW,""));
            mDOIEdit.setText(DB_Tool.getString(mCursor,DBAircraft.DOI,""));
            mMTOWEdit.setText(DB_Tool.getString(mCursor,DBAircraft.MTOW,""));
            mMLWEdit.setText(DB_Tool.getString(mCursor,DBAircraft.MLW,""));
            mMZFWEdit.setText(DB_Tool.getString(mCursor,DBAircraft.MZFW,""));
            mMaxBlockEdit.setText(DB_Tool.getString(mCursor,DBAircraft.MBlockFuel,""));
            mCursor.close();
        }
        mDBAircraft.close();
        // Set after the setText calls above, which through ACData_TextWatcher clear it.
        mRegistration = aRegistration;
        SetTitle();
    }
    /**
     * Dalog zum löschen der Datenbank
     * @param aRegistration
     */
    private void BasisDaten_loeschen_Dialog(final String aRegistration)
    {
        // Deletion happens only after the user confirms.
        new DialogBox(mContext,DialogBox.ButtonTyp.YesNO,"Delete","Do you want to delete this item:\n"+aRegistration,new DialogBox.OnOkButtonListener() {
            @Override
            public void OnOkButton_Listener() {
                BasisDaten_loeschen(aRegistration);
            }
        });
    }
   /**
     * Basisdaten für ein Flugzeug löschen
     * @param aRegistration
     */
    private void BasisDaten_loeschen(String aRegistration)
    {
        DBAircraft mDBAircraft = new DBAircraft();
        if(mDBAircraft.delete(aRegistration)==-1)
        {
            Tools.ExcepToast(mContext, "Entry was deleted");
        }
        mDBAircraft.close();
    }

    /**
     * Same action as the "Load basic data" menu entry.
     */
    private View.OnClickListener LoadButton_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BasisDaten_Selecktion(true);
        }
    };

    /**
     * Same action as the "Save basic data" menu entry.
     */
    private View.OnClickListener SaveButton_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BasisDaten_speichern_Diloag();
        }
    };

}
