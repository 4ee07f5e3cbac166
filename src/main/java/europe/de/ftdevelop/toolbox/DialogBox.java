/*
 * Builds and immediately shows an AlertDialog from each constructor, with one or two buttons
 * chosen by ButtonTyp. The positive button goes through OnOkButtonListener() and the negative
 * through OnCancelButtonListener(). Each forwards to its optional interface listener, so a null
 * listener only closes the dialog. Fields must all be set before Create_Dialog runs, which is why
 * each constructor calls it last.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogBox {
	
	public interface OnOkButtonListener{
		public void OnOkButton_Listener();
	}

	public interface OnCancelButtonListener{
		public void OnCancelButton_Listener();
	}

	/**
	 * OK gives a single positive button; every other type adds a negative one too.
	 */
	public enum ButtonTyp {
		OK,
		OkCancel,
		YesNO,
		Choice1Choice2
	}
	private Context context;

	private String Title="";
	private ButtonTyp buttontyp;
	private String Msg="";
	
	private Dialog dialog=null;
	
	/**
	 * Defaults used when no names are supplied; Choice1Choice2 keeps these unless the
	 * eight-argument constructor passes its own, because Button_Name_setzen changes nothing for
	 * that type.
	 */
	private String Button1_Text="OK";
	private String Button2_Text="Cancel";
	
	/**
	 * Either may be null; the click then just closes the dialog.
	 */
	OnOkButtonListener onOkButtonListener=null;
	OnCancelButtonListener onCancelButtonListener=null;
	
	/**
	 * One OK button with no listener, suitable for plain messages.
	 */
	public DialogBox(Context aContext,String aTitle,String aMsg){
       	this.context=aContext;
       	buttontyp=ButtonTyp.OK;
       	Title=aTitle;
       	Msg=aMsg;  
        onOkButtonListener = null;
    	Button_Name_setzen(buttontyp);
	    Create_Dialog();
	}	

	public DialogBox(Context aContext,String aTitle,String aMsg,OnOkButtonListener aOnOkButtonListener){
      	this.context=aContext;
    	buttontyp=ButtonTyp.OK;
       	Title=aTitle;
       	Msg=aMsg;   	
       	onOkButtonListener=aOnOkButtonListener;
       	Button_Name_setzen(buttontyp);
	    Create_Dialog();
	}	
	
	/**
	 * For two-button types the negative button has no listener here, so pressing it only closes
	 * the dialog.
	 */
	public DialogBox(Context aContext,ButtonTyp aButtontyp,String aTitle,String aMsg,OnOkButtonListener aOnOkButtonListener){
		this.context=aContext;
		buttontyp=aButtontyp;
    	Title=aTitle;
       	Msg=aMsg;
       	onOkButtonListener=aOnOkButtonListener;
       	Button_Name_setzen(buttontyp);
	    Create_Dialog();
	}	
	
	public DialogBox(Context aContext,ButtonTyp aButtontyp,String aTitle,String aMsg,OnOkButtonListener aOnOkButtonListener,OnCancelButtonListener aOnCancelButtonListener){
		this.context=aContext;
		buttontyp=aButtontyp;
    	Title=aTitle;
       	Msg=aMsg;
       	onOkButtonListener=aOnOkButtonListener;
       	onCancelButtonListener=aOnCancelButtonListener;
       	Button_Name_setzen(buttontyp);
  	    Create_Dialog();
	}

	/**
	 * The only constructor that skips Button_Name_setzen, so the passed names stand even for
	 * YesNO; with OK only aButtonName1 is shown.
	 */
	public DialogBox(Context aContext,ButtonTyp aButtontyp,String aButtonName1,String aButtonName2,String aTitle,String aMsg,OnOkButtonListener aOnOkButtonListener,OnCancelButtonListener aOnCancelButtonListener){
		this.context=aContext;
		buttontyp=aButtontyp;
		Button1_Text=aButtonName1;
		Button2_Text=aButtonName2;
    	Title=aTitle;
       	Msg=aMsg;
       	onOkButtonListener=aOnOkButtonListener;
       	onCancelButtonListener=aOnCancelButtonListener;
  	    Create_Dialog();
	}

	/**
	 * Example: YesNO sets "Yes"/"No", OkCancel sets "OK"/"Cancel", and Choice1Choice2 matches
	 * neither if and keeps the current texts.
	 */
	private void Button_Name_setzen(ButtonTyp aButtype){
		if(aButtype == ButtonTyp.OK || aButtype == ButtonTyp.OkCancel ){
			Button1_Text="OK";
			Button2_Text="Cancel";
		}
		if(aButtype == ButtonTyp.YesNO){
			Button1_Text="Yes";
			Button2_Text="No";
		}
	}
	
 	/**
 	 * The builder reads Title, Msg, buttontyp and both button texts, so every field must be
 	 * assigned before this call; the dialog is shown right away.
 	 */
 	private void Create_Dialog(){	
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(Title);
		builder.setMessage(Msg);
		
		// The enum values are exclusive, so exactly one of the following branches adds buttons.
		if (buttontyp==ButtonTyp.OK)
		 builder.setPositiveButton(Button1_Text,
		     new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 OnOkButtonListener();
		         }
		     }
		  );
		
		if (buttontyp==ButtonTyp.OkCancel){
			builder.setPositiveButton(Button1_Text,
			     new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int whichButton) {
			        	 OnOkButtonListener();
			         }
			     }
			  );
			builder.setNegativeButton(Button2_Text,
				     new DialogInterface.OnClickListener() {
				         public void onClick(DialogInterface dialog, int whichButton) {
				        	 OnCancelButtonListener();
				         }
				     }
				  );
		}
		
		// YesNO and Choice1Choice2 are wired exactly like OkCancel; only their button texts
		// differ.
		if (buttontyp == ButtonTyp.YesNO || buttontyp == ButtonTyp.Choice1Choice2 ) {
			builder.setPositiveButton(Button1_Text,
				     new DialogInterface.OnClickListener() {
				         public void onClick(DialogInterface dialog, int whichButton) {
				        	 OnOkButtonListener();
				         }
				     }
				  );

			builder.setNegativeButton(Button2_Text,
				     new DialogInterface.OnClickListener() {
				         public void onClick(DialogInterface dialog, int whichButton) {
				        	 OnCancelButtonListener();
				         }
				     }
				  );
		}

		dialog=builder.create();
		dialog.show();	
	}
	
	/**
	 * Public, so callers can also trigger the OK action without a click.
	 */
	public void OnOkButtonListener (){
		if(onOkButtonListener != null)
			onOkButtonListener.OnOkButton_Listener();	
	}

	/**
	 * Forwards only when a cancel listener was supplied.
	 */
	public void OnCancelButtonListener(){
		if(onCancelButtonListener != null)
			onCancelButtonListener.OnCancelButton_Listener();	
	}

}
