/*
 * Shows a dialog with a keypad of buttons that type into a read-only text field; on OK it parses
 * the text according to NP_InputTyp and hands the result to an OnEingabeListener. Every
 * constructor calls createContext, which converts the button size from dp to pixels and then
 * builds and shows the dialog, so constructing a NumberPad is what opens it. Digits insert at the
 * cursor, and the Back/C key deletes before the cursor or clears the field on long press. Invalid
 * input gives a toast instead of a listener call.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class NumberPad {
	private Context context = null;
	private EditText Eingabefeld = null;
	private TextView Orientation_Label = null;
	private Button Buttons[] = null;
	/**
	 * Key labels in row order for the default four rows of three; the grid reads label i*max_y+j.
	 * The Back/C key is recognised by the text "Back" on click and "/C" on long click.
	 */
	private String Zeichen[] = {"7", "8", "9",
			"4", "5", "6",
			"1", "2", "3",
			".", "0", "Back/C"
	};
	private String Title = "Enter time";
	/**
	 * max_x counts rows and max_y columns; their product may be at most the twelve labels.
	 */
	private int max_x = 4;
	private int max_y = 3;
	/**
	 * Defaults in dp, used by the shorter constructors and converted to pixels in createContext.
	 */
	private int Height = 60;
	private int Width = 80;
	private NP_InputTyp inputtype = NP_InputTyp.LONG;
	private OnEingabeListener onEingabeListener = null;
	
	/**
	 * DECIMNAL and FT_HOBBS parse as double, LONG and INT as whole numbers, and CT_HHMM and
	 * FT_HH_MM as an HH:MM time.
	 */
	public enum NP_InputTyp{FT_HOBBS,FT_HH_MM,CT_HHMM,LONG,INT,DECIMNAL}
	
	public NumberPad(Context context,NP_InputTyp inputTyp,int max_x,int max_y,int width,int height,OnEingabeListener onEingabeListener)
	{
		createContext(context,inputTyp,max_x,max_y,width,height,onEingabeListener);
	}
	
	public NumberPad(Context context,NP_InputTyp inputTyp,OnEingabeListener onEingabeListener)
	{
		// Field initialisers run before this body, so the defaults of four rows, three columns and
		// 80 by 60 dp are passed on.
		createContext(context,inputTyp,max_x,max_y,Width,Height,onEingabeListener);
	}
	
	public NumberPad(Context context,NP_InputTyp inputTyp,String Title,OnEingabeListener onEingabeListener)
	{
		// Title must be set before createContext, because the dialog is built and shown there.
		this.Title = Title;
		createContext(context,inputTyp,max_x,max_y,Width,Height,onEingabeListener);
	}

	
	/**
	 * Everything the dialog needs is stored before CreateDialog runs. Example: a width of 80 dp on
	 * a screen of density 2 becomes 160 px.
	 */
	private void createContext(Context context,NP_InputTyp inputTyp,int max_x,int max_y,int width,int height,OnEingabeListener onEingabeListener)
	{
		this.context = context;
		this.onEingabeListener = onEingabeListener;
		Buttons = new Button[Zeichen.length];
		inputtype = inputTyp;
		
		// convert height and width from dp to pixels
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
		
		this.max_x = max_x;
		this.max_y = max_y;
		Width = width;
		Height = height;
		
		CreateDialog();
	}
	
	
	
	/**
	 * Builds the top row with the entry field and a label; elementWidth is already in pixels.
	 */
	private View Eingabelayout(Context context,int elementWidth)
	{
		LinearLayout Eingabefeld_Layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams;
		layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		Eingabefeld_Layout.setLayoutParams(layoutParams);
		Eingabefeld_Layout.setPadding(18, 5, 5, 0);
		
		Eingabefeld = new EditText(context);
		// TYPE_NULL stops the soft keyboard from editing the field; the pad buttons change its
		// text instead.
		Eingabefeld.setInputType(InputType.TYPE_NULL);
		Eingabefeld.setWidth(elementWidth);
		Orientation_Label = new TextView(context);
		Orientation_Label.setTextSize(18);
		Orientation_Label.setTextColor(context.getResources().getColor(android.R.color.white));
		Eingabefeld_Layout.addView(Eingabefeld);
		Eingabefeld_Layout.addView(Orientation_Label);	
		return Eingabefeld_Layout;
		
	}
	
	private void CreateDialog()
	{	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
	    TableLayout table_layout = new TableLayout(context);
	    builder.setTitle(Title);
	    // The entry field is two and a half buttons wide, so 160 px buttons give 400 px.
	    table_layout.addView(Eingabelayout(context,(int) (Width *2.5f)));
		
	    //Create Button
	    for (int i = 0; i < max_x; i++)
		  {
		   TableRow tableRowA = new TableRow(context);
		   
		   TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		   layoutParams.setMargins(15, 0, 0, 0);
		   tableRowA.setLayoutParams(layoutParams);
		   tableRowA.setPadding(15,0,0,0);
		   
		   for (int j = 0; j < max_y; j++) 
		   {
			   // Row-major index: row i, column j maps to i*max_y+j, so row 1, column 2 is index 5
			   // with label "6".
			   Buttons[(i*max_y)+j] = new Button(context);
			   Buttons[(i*max_y)+j].setText(Zeichen[(i*max_y)+j]);
			   Buttons[(i*max_y)+j].setHeight(Height);
			   Buttons[(i*max_y)+j].setWidth(Width);
			   Buttons[(i*max_y)+j].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					Button_clicked(((Button)arg0)); 
				}});
			   // A long press on Back/C empties the field; returning true also keeps the normal
			   // click from firing.
			   Buttons[(i*max_y)+j].setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View v) {
					if ((((Button)v).getText().toString()).contains("/C"))
					{
						Eingabefeld.setText("");
					}
					return true;
				}});
			   
			   tableRowA.addView(Buttons[(i*max_y)+j],ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		   }
		   table_layout.addView(tableRowA);
		  }
	    
		builder.setView(table_layout);
		// Invalid text only shows a toast; the dialog closes either way, and the listener is not
		// called.
		builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	if (!Eingabe_pruefen()) Toast.makeText(context, "Value was not correct", Toast.LENGTH_SHORT).show();
            	dialog.dismiss();
            }});
		
	  
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Returns false on unparsable text; otherwise it reports the raw text with the boxed double,
	 * so "12.5" gives 12.5.
	 */
	private boolean Eingabe_pruefen_decimal(String Eingabe)
	{
		 double value;
		 try {
			 value = Double.parseDouble(Eingabe);
		 } catch (Exception e) { return false;}
		 NumberPadEingabe(Eingabe, value);
		 return true;
	}
	
	/**
	 * Whole numbers only: "12.5" fails here, and "42" is reported as a Long.
	 */
	private boolean Eingabe_pruefen_long(String Eingabe)
	{
		 long value;
		 try {
			 value = Long.parseLong(Eingabe);
		 } catch (Exception e) { return false;}
		 NumberPadEingabe(Eingabe, value);
		 return true;
	}
	
	/**
	 * Values outside the int range fail to parse and return false.
	 */
	private boolean Eingabe_pruefen_int(String Eingabe)
	{
		 int value;
		 try {
			 value = Integer.parseInt(Eingabe);
		 } catch (Exception e) { return false;}
		 NumberPadEingabe(Eingabe, value);
		 return true;
	}
	
	/**
	 * Returns "" for anything that is not a valid 24-hour time, otherwise HH:MM. Colons are
	 * dropped and three digits get a leading zero, so "9:30" becomes "0930" and then "09:30";
	 * "2460" fails because 24 exceeds 23.
	 */
	private String Eingabe_pruefen_CT(String Eingabe)
	{
		 Eingabe = Eingabe.replace(":", "");
		 if (Eingabe.length() < 3 || Eingabe.length() > 4) return "";
		 if (Eingabe.length() == 3) Eingabe = "0" + Eingabe;
		 // A result of -1 from Tools.ParseInt fails the range check below.
		 int Stunden = Tools.ParseInt(Eingabe.substring(0, 2), -1);
		 String Stunden_str = "";
		 if (Stunden < 10) Stunden_str = "0" + String.valueOf(Stunden);
		 else Stunden_str = String.valueOf(Stunden);
		 
		 int Minuten = Tools.ParseInt(Eingabe.substring(2), -1);
		 String Minuten_str = "";
		 if (Minuten < 10) Minuten_str = "0" + String.valueOf(Minuten);
		 else Minuten_str = String.valueOf(Minuten);
		 
		 if (Stunden < 0 || Stunden > 23 || Minuten < 0 || Minuten > 59) return "";
		 
		 return Stunden_str+":"+Minuten_str;
	}
	
	
	
	/**
	 * Chooses the parser by inputtype. The number parsers report through NumberPadEingabe
	 * themselves, while the time branch reports the formatted text as both output and value.
	 */
	private boolean Eingabe_pruefen()
	{
		String Varify_Result = "";
		
		boolean prüfergebnis = false;
		String EinganswertFT = Eingabefeld.getText().toString();
		if (inputtype == NP_InputTyp.DECIMNAL || inputtype == NP_InputTyp.FT_HOBBS)
		{
			return Eingabe_pruefen_decimal(EinganswertFT);
		}else if (inputtype == NP_InputTyp.LONG)
		{
			return Eingabe_pruefen_long(EinganswertFT);
		}else if (inputtype == NP_InputTyp.INT)
		{
			return Eingabe_pruefen_int(EinganswertFT);
		}
		else if (inputtype == NP_InputTyp.CT_HHMM || inputtype == NP_InputTyp.FT_HH_MM)
		{
			Varify_Result = Eingabe_pruefen_CT(EinganswertFT);
			if (Varify_Result.length() > 0)
			{
				NumberPadEingabe(Varify_Result, Varify_Result);
				prüfergebnis = true;
			}
		}
		return prüfergebnis;
	}
	
	/**
	 * Deletes the character left of the cursor and moves the cursor back by one; at position 0
	 * nothing changes.
	 */
	private void Back_Button()
	{
		try
		{
			int cur = Eingabefeld.getSelectionStart();
			if (cur> 0) {
			    StringBuilder text = new StringBuilder (Eingabefeld.getText());
			    text.delete(cur - 1, cur);
			    Eingabefeld.setText(text.toString());
			    Eingabefeld.setSelection(cur-1);
			}
		}catch(Exception ex){}
	}
	
	/**
	 * Inserts the key label at the cursor and moves the cursor past it; every label that reaches
	 * here is one character long.
	 */
	private void Sonstige_Button(String Zeichen)
	{
		try
		{
			int cur = Eingabefeld.getSelectionStart();
			StringBuilder text = new StringBuilder (Eingabefeld.getText());
			text.insert(cur, Zeichen);
			Eingabefeld.setText(text.toString());
			Eingabefeld.setSelection(cur+1);
		}
		catch(Exception ex)
		{
			Log.e("excedption","back");
		}
		
	}
	
	/**
	 * Any label containing "Back" deletes; all others are typed.
	 */
	private void Button_clicked(Button button)
	{
		if ((button.getText().toString()).contains("Back")) 
		{
			Back_Button();
		}
		else 
		{
			Sonstige_Button(button.getText().toString());
		}
	}
	
	/**
	 * Does nothing when no listener was given.
	 */
	private void NumberPadEingabe(String Output,Object Value)
	{
		if (onEingabeListener != null) onEingabeListener.NumberPadEingabe(Output, Value);
	}
	
	
	
	/**
	 * Output_Text is the entered or formatted text; value is a Double, Long, Integer or the same
	 * HH:MM string, depending on the input type.
	 */
	public interface OnEingabeListener{
		public void NumberPadEingabe(String Output_Text,Object value);
	}
	
}
