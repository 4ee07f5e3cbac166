/*
 * Shows a dialog with a grid of buttons for typing a latitude or longitude into a field the system
 * keyboard does not edit, then checks and converts the text when OK is pressed. Each button press
 * goes through Button_clicked, which edits the field text at the cursor. On OK, Eingabe_pruefen
 * picks decimal or degree-minute-second parsing. The parser that runs fills the shared result
 * fields Decimal_Eingabe, Seximal_Eingabe, Seximal_Hour, Seximal_Minute and Seximal_Second. Only a
 * valid result reaches the EingabeListener. The static methods geo_to_decimal_float and
 * decimal_to_geo convert between the two notations and are also used here to cross-check entries.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class LocationNumberPad {
	/**
	 * Die Klasse mit der eine Zahlentastatur eingeblendet wird um Geokoordinaten zu übernehmen
	 */

	private Context context = null;
	private EingabeListener eingabeListener =null;

    /**
     * Auto is resolved on the first OK press: text containing a degree sign switches the field to
     * Sexagesimal, anything else to Decimal, and that choice stays for later presses.
     */
    public enum Location_InputType{
        Decimal, Sexagesimal, Auto
    }

    private EditText Eingabefeld = null;
    private TextView Orientation_Label =null;
	private Button[] Buttons = null;
	/**
	 * The labels are laid out row by row and indexed as x * max_y + y. Button_clicked matches
	 * "Back", the direction words, "°" and "." by text, so changing a label changes what the key
	 * does.
	 */
	private String[] Zeichen_Latituide = {
            "1", "2", "3", "North", "4", "5", "6", "South", "7", "8", "9","° / '", "-", "0", "Back", "."
    };
    private String[] Zeichen_Longitude = {
            "1", "2", "3", "East", "4", "5", "6", "West", "7", "8", "9", "° / '", "-", "0", "Back", "."
    };
	/**
	 * max_x is the number of rows and max_y the number of columns; Width and Height are button
	 * sizes in dp.
	 */
	private int max_x = 0;
	private int max_y = 0;
	private int Height = 0;
	private int Width = 0;
	private boolean isLatitude =true;

	private Location_InputType location_InputType = Location_InputType.Auto;



    /**
     * These results are written by Decimal_pruefen and SeximalEingabe_pruefen and read only when
     * OK passes them to the listener.
     */
    private float Decimal_Eingabe=0f;
    private String Seximal_Eingabe="";
    private int Seximal_Hour=0;
    private int Seximal_Minute=0;
    private float Seximal_Second=0f;

    public interface EingabeListener {
        public void onEingabe(float decimal, String Seximal, int Hour, int Minute, float Second, Location_InputType location_InputType);
    }

	public LocationNumberPad(Context context, boolean isLatitude, Location_InputType location_InputType, EingabeListener OnEingabeListener) {
		// The default is a 4 by 4 grid of buttons 60 dp wide and 70 dp high.
		this(context, isLatitude, location_InputType, 4, 4, 60, 70, OnEingabeListener);
	}

	public LocationNumberPad(Context context, boolean isLatitude, Location_InputType location_InputType, int max_x, int max_y, int Width, int Height, EingabeListener OnEingabeListener) {
		this.context = context;
		this.eingabeListener = OnEingabeListener;
		// The array has one slot per label (16), so max_x * max_y must not exceed 16 or
		// CreateDialog indexes past the end.
		Buttons = new Button[Zeichen_Latituide.length];
		this.isLatitude = isLatitude;
		this.location_InputType = location_InputType;
		this.max_x = max_x;
		this.max_y = max_y;
		this.Width = Width;
		this.Height = Height;

		// The dialog is built and shown at once, so constructing the object is enough to open the
		// pad.
		CreateDialog();
	}


	private View Eingabelayout(Context context, int Width){
		LinearLayout main_layout = new LinearLayout(context);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		main_layout.setLayoutParams(layoutParams);
		main_layout.setPadding(5, 0, 5, 0);

		Eingabefeld = new EditText(context);
		// TYPE_NULL keeps the system keyboard from editing the field, so text arrives only through
		// the pad buttons below.
		Eingabefeld.setInputType(InputType.TYPE_NULL);
		Eingabefeld.setWidth(Width);

		Orientation_Label = new TextView(context);
		Orientation_Label.setTextSize(18f);
		Orientation_Label.setTextColor(context.getResources().getColor(android.R.color.white));
		Orientation_Label.setPadding(10,0,0,0);

		main_layout.addView(Eingabefeld);
		main_layout.addView(Orientation_Label);

		return main_layout;
	}

	private void CreateDialog(){
		Resources r = context.getResources();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		TableLayout ThisTableLayout = new TableLayout(context);

		if (isLatitude){
			alertDialogBuilder.setTitle("Enter latitude");
		}else{
			alertDialogBuilder.setTitle("Enter longitude");
		}
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Width, r.getDisplayMetrics());

		// The input field is 2.5 button widths wide; with the default 60 dp that is 150 dp,
		// converted to pixels.
		ThisTableLayout.addView(Eingabelayout(context, (int)(2.5f*px)));

		for (int x=0;x<max_x;x++) {
			TableRow ThisTableRow = new TableRow(context);
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

			ThisTableRow.setLayoutParams(layoutParams);
			for (int y=0;y<max_y;y++) {
				// Example: row 2, column 3 with max_y 4 gives index 11, the "° / '" key.
				Buttons[x * max_y + y] = new Button(context);
				if (isLatitude) {
					Buttons[x * max_y + y].setText(Zeichen_Latituide[x * max_y + y]);
				}else{
					Buttons[x * max_y + y].setText(Zeichen_Longitude[x * max_y + y]);
				}
				px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Height, r.getDisplayMetrics());
				Buttons[x * max_y + y].setHeight((int) px);

				px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Width, r.getDisplayMetrics());
				Buttons[x * max_y + y].setWidth((int) px);

				Buttons[x * max_y + y].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Button_clicked((Button)v);
					}
				});
				ThisTableRow.addView(Buttons[x * max_y + y], TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			}
			ThisTableLayout.addView(ThisTableRow);
		}

		alertDialogBuilder.setView(ThisTableLayout);

		// If the text fails validation only a toast is shown and the listener is not called.
		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (Eingabe_pruefen(Eingabefeld.getText().toString())){
					onEingabe(Decimal_Eingabe, Seximal_Eingabe, Seximal_Hour, Seximal_Minute, Seximal_Second, location_InputType);
				}else{
					Toast.makeText(context, "Value was not correct", Toast.LENGTH_SHORT).show();
				}
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create(); // Dialog erzeugen

		alertDialog.show();
	}

    /**
     * Parses a decimal degree value, range-checks it, then derives the degree/minute/second form
     * from it.
     */
    private boolean Decimal_pruefen(String eingabetext){
        float Zahl;
        try {
            Zahl = Float.parseFloat(eingabetext);
            // Decimal_Eingabe is assigned before the range check, so it holds the parsed number
            // even when false is returned.
            Decimal_Eingabe = Zahl;
        }catch (Exception e){
            return false;
        }
        boolean istRichtig = false;
        // Latitude accepts -90 to 90 and longitude -180 to 180, both ends included; the negative
        // and positive halves are tested separately but cover one closed interval.
        if (isLatitude) {
            if (Zahl>=-90 && Zahl<0){
                istRichtig=true;
            }
            if (Zahl>=0 && Zahl<=90){
                istRichtig=true;
            }
        }
        if (!isLatitude) {
            if (Zahl>=-180f && Zahl<0){
                istRichtig=true;
            }
            if (Zahl>=0 && Zahl<=180){
                istRichtig=true;
            }
        }
        if (istRichtig){
            // The decimal value is turned into a degree-minute-second string and parsed again.
            // This fills the hour, minute and second fields and recomputes Decimal_Eingabe from
            // that string.
            Seximal_Eingabe = (String)decimal_to_geo(String.valueOf(Zahl),true);
            SeximalEingabe_pruefen(Seximal_Eingabe);
        }
        return istRichtig;
    }

    private boolean SeximalEingabe_pruefen(String eingabetext){
        String newstr = eingabetext.trim();
        boolean isNeg=false;
        // The sign is read from the raw text because a degree part of "-0" parses to 0 and would
        // lose it.
        if (newstr.length()>0 && newstr.charAt(0)=='-'){
            isNeg=true;
        }
        // Every degree sign and apostrophe becomes an underscore so the parts can be split. For
        // example, "12°30'15'" becomes "12_30_15_", which splits into "12", "30" and "15" because
        // trailing empty parts are dropped.
        newstr = newstr.replace("'","_").replace("''","_").replace("°","_");
        String[] splited = newstr.split("_");

        if (splited.length==3){
            try  {
                Seximal_Hour = Integer.parseInt(splited[0].trim());
                if (isLatitude){
                    if (!Zahl_in_Range(Seximal_Hour,(-90),(90))){
                        return false;
                    }
                }else{
                    if (!Zahl_in_Range(Seximal_Hour,(-180),(180))){
                        return false;
                    }
                }

                Seximal_Minute = Integer.parseInt(splited[1].trim());
                // Minutes and seconds are accepted from 0 to 60 inclusive.
                if (!Zahl_in_Range(Seximal_Minute,(0),(60f))){
                    return false;
                }
                Seximal_Second = Float.parseFloat(splited[2].trim());
                if (!Zahl_in_Range(Seximal_Second,(0),(60f))){
                    return false;
                }
                String Zwischenstring = String.valueOf(Seximal_Hour);
                // Puts the minus back for inputs like "-0°30'" where the integer degree part is 0.
                if (isNeg && Seximal_Hour==0){
                    Zwischenstring="-"+Zwischenstring;
                }

                // The result is rebuilt in one canonical form so geo_to_decimal_float can parse
                // it.
                Seximal_Eingabe = Zwischenstring+"°"+String.valueOf(Seximal_Minute)+"'"+String.valueOf(Seximal_Second)+"''";

                Decimal_Eingabe = geo_to_decimal_float(Seximal_Eingabe);

                // The combined value is checked as well, because the degree part alone can be at
                // the limit while minutes push the total past it, as in 90°30'.
                return Zahl_in_Range(Math.abs(Decimal_Eingabe), 0, isLatitude ? 90 : 180);
            }
            catch (Exception ex) {
                return false;
            }
        }

        // Degrees and minutes without seconds are accepted, with seconds set to 0.
        if (splited.length==2){
            try {
                Seximal_Hour = Integer.parseInt(splited[0]);
                if (isLatitude){
                    if (!Zahl_in_Range(Seximal_Hour,(-90),(90))){
                        return false;
                    }
                }else{
                    if (!Zahl_in_Range(Seximal_Hour,(-180),(180))){
                        return false;
                    }
                }

                Seximal_Minute = Integer.parseInt(splited[1]);
                if (!Zahl_in_Range(Seximal_Minute,(0),(60f))){
                    return false;
                }

                Seximal_Second = 0;

                Seximal_Eingabe = (isNeg && Seximal_Hour==0 ? "-" : "")+String.valueOf(Seximal_Hour)+"°"+String.valueOf(Seximal_Minute)+"'00''";

                Decimal_Eingabe = geo_to_decimal_float(Seximal_Eingabe);

                return Zahl_in_Range(Math.abs(Decimal_Eingabe), 0, isLatitude ? 90 : 180);
            } catch (Exception ex) {
                return false;
            }
        }

        // Any other part count is rejected; for example, "12°" gives one part.
        return false;
    }

    /**
     * In Decimal and Sexagesimal mode the field is read again, not the eingabetext argument; in
     * Auto mode the argument decides the mode.
     */
    private boolean Eingabe_pruefen(String eingabetext){
        if (location_InputType == Location_InputType.Decimal){
            return Decimal_pruefen(Eingabefeld.getText().toString());
        }else
        if (location_InputType == Location_InputType.Sexagesimal){
            return SeximalEingabe_pruefen(Eingabefeld.getText().toString());
        }else
        if (location_InputType == Location_InputType.Auto){
            if (eingabetext.contains("°")){
                location_InputType = Location_InputType.Sexagesimal;
                return  SeximalEingabe_pruefen(Eingabefeld.getText().toString());
            }else{
                location_InputType = Location_InputType.Decimal;
                return Decimal_pruefen(Eingabefeld.getText().toString());
            }
        }
        return false;
    }

	/**
	 * Direction keys show the chosen hemisphere next to the field and set the sign to match: North
	 * and East remove the minus, South and West add one at the front.
	 */
	private void OrientationLabel(Button v){
		String text = v.getText().toString();

		Orientation_Label.setText(text);

		if ((text.contains("North")||text.contains("East")) && Eingabefeld.getText().toString().contains("-")){
			int selectionStart = Eingabefeld.getSelectionStart();
			Eingabefeld.setText(Eingabefeld.getText().toString().replace("-",""));
			// The cursor moves back one place because a character before it was removed, but never
			// below position 0.
			Eingabefeld.setSelection(Math.max(selectionStart-1, 0));
		}

		if ((text.contains("South")||text.contains("West"))) {
			if (!Eingabefeld.getText().toString().contains("-")) {
				int selectionStart = Eingabefeld.getSelectionStart();
				Eingabefeld.setText("-" + Eingabefeld.getText().toString());
				Eingabefeld.setSelection(selectionStart+1);
			}
		}
	}

	/**
	 * Adds a leading minus only once and sets the hemisphere label to South or West. The cursor
	 * moves one place right to stay after the same character.
	 */
	private void Minuszeichen(Button v){
		int selectionStart = Eingabefeld.getSelectionStart();
		if  (!Eingabefeld.getText().toString().contains("-")){
			Eingabefeld.setText("-"+Eingabefeld.getText().toString());
			if (selectionStart==0) Eingabefeld.setSelection(1);
			else Eingabefeld.setSelection(selectionStart+1);
            if (isLatitude) {
				Orientation_Label.setText("South");
			} else {
				Orientation_Label.setText("West");
            }

		}
	}

	/**
	 * Deletes the character before the cursor; nothing happens at position 0, and any exception is
	 * ignored.
	 */
	private void Back_Button(){
		try {
			int selectionStart = Eingabefeld.getSelectionStart();
			if (selectionStart > 0) {
				Eingabefeld.setText(new StringBuilder(Eingabefeld.getText()).delete(selectionStart - 1, selectionStart).toString());
				Eingabefeld.setSelection(selectionStart - 1);
			}
		}catch (Exception ex){

		}
	}

	/**
	 * Inserts text at the cursor and moves the cursor one place right. Every caller passes a
	 * single character, so the cursor ends just after the insert.
	 */
	private void Sonstige_Button(String text){
		try {
			int selectionStart = Eingabefeld.getSelectionStart();
            Eingabefeld.setText(new StringBuilder(Eingabefeld.getText()).insert(selectionStart, text).toString());
            Eingabefeld.setSelection(selectionStart+1);
		}catch (Exception ex){

		}
	}

	/**
	 * The first press inserts a degree sign and every later press inserts an apostrophe. Pressing
	 * it after "12", "30" and "15" gives "12°30'15'".
	 */
	private void Degree_Zeichen(){
		if  (Eingabefeld.getText().toString().contains("°")){
			Sonstige_Button("'");
		}else{
			Sonstige_Button("°");
		}
	}

	/**
	 * Only one decimal point is allowed in the whole text.
	 */
	private void Decimal_Punkt(){
		if (!Eingabefeld.getText().toString().contains(".")) {
			Sonstige_Button(".");
		}
	}

	/**
	 * Dispatches on the button label: direction keys, the degree key, the point, Back and minus
	 * each have a handler, and digits are inserted directly.
	 */
	private void Button_clicked(Button v){
		if (v.getText().toString().contains("North") || v.getText().toString().contains("South") || v.getText().toString().contains("West") || v.getText().toString().contains("East")){
			OrientationLabel(v);
		}else
		if (v.getText().toString().contains("°")){
			Degree_Zeichen();
		}else
		if  (v.getText().toString().contains(".")){
			Decimal_Punkt();
		}else
		if (v.getText().toString().contains("Back")){
			Back_Button();
		}else
		if (v.getText().toString().contains("-")){
			Minuszeichen(v);
		}else{
			Sonstige_Button(v.getText().toString());
		}
	}

	/**
	 * Both bounds are inclusive.
	 */
	private boolean Zahl_in_Range(float zahl,float zahl_min, float zahl_max){
		if (zahl <zahl_min){
			return false;
		}
		if (zahl>zahl_max){
			return false;
		}

		return true;
	}

	/**
	 * Splits on the degree sign, then on apostrophes. Example: "-12°30'00''" gives "-12", "30" and
	 * "00", so (30 + 0 / 60) / 60 = 0.5 is subtracted, giving -12.5.
	 */
	public static float geo_to_decimal_float(String GeoString){
		String [] splited = GeoString.split("°");
		String [] splited2 = new String[2];
		if (splited.length==2) {
			splited2 = splited[1].split("'");
		}
		try {
			float Sekunde = Float.parseFloat(splited2[1]) / 60f;
			float Minute = Float.parseFloat(splited2[0]);
			float Minuten_Sek = (Minute + Sekunde)/60f;

			boolean neg = splited[0].contains("-");
			float gerundet = Float.parseFloat(splited[0]);
			if (gerundet>=0) {
				gerundet = gerundet + Minuten_Sek;
			}else{
				gerundet = gerundet - Minuten_Sek;
			}
			// For "-0°30'00''" the degree part parses as -0.0, which counts as >= 0, so 0.5 is
			// added; this line then turns the result into -0.5.
			if (neg && gerundet>0) gerundet = gerundet * (-1);
			return gerundet;
		}
		catch (Exception e){
			// Any text that cannot be split or parsed, such as one with no degree sign, yields 0.
			return 0f;
		}
	}

	/**
	 * Parses the text with Tools.ParseDouble and converts the result; returns null if that parse
	 * throws.
	 */
	public static Object decimal_to_geo(String latlng, boolean AllInOneString){
		double latlng_double = 0;

		try{
			latlng_double = Tools.ParseDouble(latlng, 0);
		}
		catch (Exception e){
			return null;
		}

		return decimal_to_geo(latlng_double,AllInOneString);
	}

	/**
	 * Truncates to whole degrees and takes minutes and seconds from the absolute fractional part.
	 * Example: -12.5 gives degrees -12, minutes 30 and seconds 0. AllInOneString chooses between
	 * one string with separators and a three-element String array.
	 */
	public static Object decimal_to_geo(double latlng_double, boolean AllInOneString){
		Object returnobj = null;
		int latlng_int = (int)latlng_double;
		int latlng_minute=(int)((Math.abs(latlng_double)-Math.abs(latlng_int))*60.0);
		double latlng_second = ((Math.abs(latlng_double)-Math.abs(latlng_int))*60.0 - latlng_minute)*60.0;

		String SelectedLatLng = String.valueOf(latlng_int);
		// For values between -1 and 0 the integer part is 0, so the minus is added by hand; -0.5
		// becomes "-0" with 30 minutes.
		if (latlng_double<0 && latlng_int==0){
			SelectedLatLng="-"+SelectedLatLng;
		}
		if (AllInOneString){
			returnobj = SelectedLatLng+"° "+String.valueOf(latlng_minute)+"' "+Tools.Zahl_kuerzen(latlng_second,2)+"''";
		}else{
			returnobj = new String[]{SelectedLatLng,String.valueOf(latlng_minute),Tools.Zahl_kuerzen(latlng_second,2)};
		}
		return returnobj;
	}


	/**
	 * Forwards the result only when a listener was given.
	 */
	private void onEingabe(float decimal,String Seximal, int Hour, int Minute, float Second, Location_InputType locationInputType){
		if (eingabeListener!=null){
			eingabeListener.onEingabe(decimal,Seximal,Hour,Minute,Second,locationInputType);
		}
	}



}
