/*
 * Builds and immediately shows an AlertDialog asking for one or two text values and hands the
 * entered text to a listener when OK is pressed. Each constructor stores its settings in fields
 * and then calls Create_Dialog (one field) or Create_Dialog2 (two stacked fields), so every
 * setting must be assigned before that call, and the dialog is on screen when the constructor
 * returns. OK runs the forbidden-substring check when a list is set and passes the text through
 * OnInputBox_Input or OnInputBox_InputDual to the registered listener. Cancel only cancels the
 * dialog.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class InputBox {
    
    /**
     * Created by Create_Dialog or Create_Dialog2 during construction; Multiple_Line and the OK
     * handlers read it afterwards.
     */
    private EditText mEdit = null;
    private EditText mEdit2 = null;
    private String mEdit_1_Hint = "";
    private String mEdit_2_Hint = "";
    /**
     * Stays -1 unless a dual-field constructor sets it; only Create_Dialog2 applies it, to the
     * second field.
     */
    private int mInputtype2 = -1;
    private Context mContext = null;
    private String mMsg = "Enter text:";
    private String mBaseValue = "";
    /**
     * Substrings that make OK reject the input; null turns the check off.
     */
    private String mForbiddenChars [] = null;
    /**
     * Hint for the single field, set only when the base value goes down the hint branch in
     * Create_Dialog.
     */
    private String mHint = "";
    /**
     * When true, the first field gets a focus listener that shows the soft keyboard on focus and
     * hides it on focus loss.
     */
    private boolean mShowKeyboard = false;
    
    /**
     * Single-field constructors without an explicit type store InputType.TYPE_NULL, which
     * Create_Dialog treats as keep the EditText's default input type.
     */
    private int mInputtype = -1;
    
  
    /**
     * Uses the default title and no prefill; TYPE_NULL leaves the field's input type untouched.
     */
    public InputBox(Context context, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   mInputtype = InputType.TYPE_NULL;
	   Create_Dialog();
    }
    
    public InputBox(Context context, String inputText, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   mInputtype = InputType.TYPE_NULL;
	   Create_Dialog();
    }
    
    public InputBox(Context context, String inputText, String baseValue, String mHint, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mHint = mHint;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   this.mBaseValue = baseValue;
	   mInputtype = InputType.TYPE_NULL;
	   Create_Dialog();
    }
    
    /**
     * Both fields get plain text input; the two hints are shown in the empty fields.
     */
    public InputBox(Context context, String inputText, String enter_hint, String enter_hint2, OnInputBox_InputDual InputBox_Input_Dual){
		   this.mContext = context;
		   this.mMsg = inputText;
		   this.mEdit_1_Hint = enter_hint;
		   this.mEdit_2_Hint = enter_hint2;
		   this.onInputBox_InputDualListener = InputBox_Input_Dual;
		   mInputtype = InputType.TYPE_CLASS_TEXT;
		   mInputtype2 = InputType.TYPE_CLASS_TEXT;
		   Create_Dialog2();
	       }
    
    /**
     * Input types are applied to the fields as given, with no TYPE_NULL special case for the
     * second one.
     */
    public InputBox(Context context, String inputText, String enter_hint, String enter_hint2, int inputtype, int inputtype2, OnInputBox_InputDual InputBox_Input_Dual){
	   this.mContext = context;
	   this.mMsg = inputText;
	   this.mEdit_1_Hint = enter_hint;
	   this.mEdit_2_Hint = enter_hint2;
	   this.mInputtype = inputtype;
	   this.mInputtype2 = inputtype2;
	   this.onInputBox_InputDualListener = InputBox_Input_Dual;
	   Create_Dialog2();
      }
    
    
    public InputBox(Context context, String inputText, String baseValue, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   this.mBaseValue = baseValue;
	   mInputtype = InputType.TYPE_NULL;
	   Create_Dialog();
    }
    
    public InputBox(Context context, String inputText, int inputtype, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   this.mInputtype = inputtype;
	   Create_Dialog();
    }

    /**
     * Enables the forbidden-substring check on OK with the given list.
     */
    public InputBox(Context context, String inputText, int inputtype, String[]  FORBIDDEN_CHARS , OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   this.mInputtype = inputtype;
	   this.mForbiddenChars = FORBIDDEN_CHARS;
	   Create_Dialog();
    }

    
    
  
    public InputBox(Context context, String inputText, String baseValue, int inputtype, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   this.mInputtype = inputtype;
	   this.mBaseValue = baseValue;
	   Create_Dialog();
    }
    
    /**
     * Same as the base-value constructor with an input type, plus the option to show the keyboard
     * on focus.
     */
    public InputBox(Context context, String inputText, String baseValue, int inputtype, boolean show_keyboard, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   this.mInputtype = inputtype;
	   this.mBaseValue = baseValue;
	   this.mShowKeyboard = show_keyboard;
	   Create_Dialog();
    }   

    public InputBox(Context context, String inputText, int inputtype, boolean show_keyboard, OnInputBox_Input OnInputBox_InputListener)
    {
	   this.mContext = context;
	   this.mOnInputBox_InputListener = OnInputBox_InputListener;
	   this.mMsg = inputText;
	   this.mInputtype = inputtype;
	   this.mShowKeyboard = show_keyboard;
	   Create_Dialog();
    }
    
    /**
     * Acts on the already shown first field: 10 lines when true, otherwise 1.
     */
    public void Multiple_Line(boolean multiple_line)
    {
   	 if (multiple_line)
   	 {
   		 mEdit.setMaxLines(10);
   	 }
   	 else
   	 {
   		 mEdit.setMaxLines(1);
   	 }
    }
    
    /**
     * Returns true on the first forbidden substring found, for example {"/", ":"} with "a:b" stops
     * at index 1. Null input gives false, and callers check mForbiddenChars for null first because
     * the loop reads its length.
     */
    private boolean Falsches_Zeichen_vorhanden(String input)
    {
    	if (input==null)
    	{
    		return false;
    	}
   	 
   	 boolean return_value = false;
   	 for (int i=0;i<mForbiddenChars.length;i++)
   	 {
   		 if (input.contains(mForbiddenChars[i]))
   		 {
   			 return_value = true;
   			 break; 
   		 }
   	 }
   	 return return_value;
    }
    
    private AlertDialog mDialog = null;
    
    
    private void Create_Dialog()
    {
	AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
	
	alert.setTitle(mMsg);
	
	mEdit = new EditText(mContext);
	
	
	if (mShowKeyboard)
	    mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		    
	        InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

		    // Checks the field's own focus state rather than the hasFocus argument to choose
		    // between showing and hiding the keyboard.
		    if(mEdit.hasFocus())
		    {
			mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		        
		    }
		    else
			mgr.hideSoftInputFromWindow(mEdit.getWindowToken(),0);
		}
	    });	
	
	// TYPE_NULL skips setInputType so the EditText keeps its default.
	if (mInputtype!=InputType.TYPE_NULL)
	{
	    mEdit.setInputType(mInputtype);
	}
	
	if (Tools.isLengthOrNulll(mBaseValue))
	{
	    mEdit.setHint(mHint);
	}
	
	// A prefilled value is fully selected so typing replaces it instead of appending.
	if (Tools.isNotLengthOrNulll(mBaseValue))
	{
	    mEdit.setText(mBaseValue);
	    mEdit.selectAll();
	}
	
	alert.setView(mEdit);

	alert.setPositiveButton("OK",
		new DialogInterface.OnClickListener() {

		    @Override
		    public void onClick(DialogInterface dialog, int which) {

			// A rejected input shows a toast and returns before the listener is called.
			if (mForbiddenChars!=null)
			{
			    if (Falsches_Zeichen_vorhanden(mEdit.getText().toString()))
			    {
				Toast.makeText(mContext, "A not allowed character was entered!", Toast.LENGTH_SHORT).show();
				return;
			    }
			}

			if (mEdit.getText().toString()!=null)
			{
			    OnInputBox_Input(mEdit.getText().toString());
			}
			dialog.dismiss();
		    }

		});

	alert.setNegativeButton("Cancel",
		new DialogInterface.OnClickListener() {
		    
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			// Cancel calls no listener, so callers get no notice of it.
			dialog.cancel();
		    }
		});

	mDialog = alert.create();
	
        // Requests the soft keyboard just before showing the dialog, regardless of mShowKeyboard.
        InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	
	
	mDialog.show();	
	
    }
    
    private void Create_Dialog2()
    {
	AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
	
	alert.setTitle(mMsg);
        
        // A vertical LinearLayout stacks the two fields, because an AlertDialog takes a single
        // view.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
	
	mEdit = new EditText(mContext);
	mEdit2 = new EditText(mContext);
	
	mEdit.setHint(mEdit_1_Hint);
	mEdit2.setHint(mEdit_2_Hint);
	
	mEdit.setInputType(mInputtype);
	mEdit2.setInputType(mInputtype2);
	
	if (mShowKeyboard)
	    mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		    
	        InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

		    if(mEdit.hasFocus())
		    {
			mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		        
		    }
		    else
			mgr.hideSoftInputFromWindow(mEdit.getWindowToken(),0);
		}
	    });	
	
	if (mInputtype!=InputType.TYPE_NULL)
	{
	    mEdit.setInputType(mInputtype);
	}
	
	if (Tools.isNotLengthOrNulll(mBaseValue))
	{
	    mEdit.setText(mBaseValue);
	    mEdit.selectAll();
	}
        
        linearLayout.addView(mEdit);
        linearLayout.addView(mEdit2);
	alert.setView(linearLayout);

	alert.setPositiveButton("OK",
		new DialogInterface.OnClickListener() {

		    @Override
		    public void onClick(DialogInterface dialog, int which) {

			// Only the first field is checked against the forbidden list; the second is passed on
			// unchecked.
			if (mForbiddenChars!=null)
			{
			    if (Falsches_Zeichen_vorhanden(mEdit.getText().toString()))
			    {
				Toast.makeText(mContext, "A not allowed character was entered!", Toast.LENGTH_SHORT).show();
				return;
			    }
			}

			if (mEdit.getText().toString()!=null )
			{
			    // Both field texts go to the dual listener in field order.
			    OnInputBox_InputDual(mEdit.getText().toString(), mEdit2.getText().toString());
			}
			dialog.dismiss();
		    }

		});

	alert.setNegativeButton("Cancel",
		new DialogInterface.OnClickListener() {
		    
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		    }
		});

	mDialog = alert.create();
	// Unlike Create_Dialog, the dialog is shown before the keyboard request.
	mDialog.show();	
	
        InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	
    }
    
        
    public interface OnInputBox_Input {
        public void onInputBox_Input(String InputBox_Input_Text);
    }
   
    /**
     * Null means OK performs no callback; the single-field constructors and
     * SetonInputbox_InputListener set it.
     */
    private OnInputBox_Input mOnInputBox_InputListener = null;
    
    /**
     * Replaces the listener set by the constructor; the dialog reads this field only when OK is
     * pressed, so a later change still takes effect.
     */
    public void SetonInputbox_InputListener(OnInputBox_Input OnInputBox_InputListener )
    {
	this.mOnInputBox_InputListener = OnInputBox_InputListener;
    }

    
    
    /**
     * Null-safe forward to the single-field listener; public, so callers can also trigger it
     * directly.
     */
    public void OnInputBox_Input(String InputBox_Input_Text)
    {
	if (mOnInputBox_InputListener!=null)
	{
	    mOnInputBox_InputListener.onInputBox_Input(InputBox_Input_Text);
	}
	
    }
    
    
    //2 Boxen ***************************************************
    
    public void SetonInputbox_InputDualListener(OnInputBox_InputDual OnInputBox_InputDualListener ){
	   this.onInputBox_InputDualListener = OnInputBox_InputDualListener;
    }
    /**
     * Public, so it can also be replaced directly; the dual OK handler reads it when pressed.
     */
    public OnInputBox_InputDual onInputBox_InputDualListener = null;
    public interface OnInputBox_InputDual {
           public void onInputBox_InputDual(String InputBox_InputDual_1_Text, String InputBox_InputDual_2_Text);
       }
    /**
     * Null-safe forward of both texts to the dual listener.
     */
    public void OnInputBox_InputDual(String InputBox_InputDual_1_Text, String InputBox_InputDual_2_Text){
	   if (onInputBox_InputDualListener!=null){
		   onInputBox_InputDualListener.onInputBox_InputDual(InputBox_InputDual_1_Text, InputBox_InputDual_2_Text);
	   }
	   
      }
}
