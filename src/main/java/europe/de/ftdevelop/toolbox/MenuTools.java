/*
 * Builds Android options and context menu entries for restyling three groups of TextViews (header,
 * result and edit views given to the constructor), and turns a chosen item id back into a size,
 * color or font picker dialog for the matching group. Two schemes share one id range. The direct
 * scheme uses one id per group and property (900 to 951). The selection-picker scheme uses ids 900
 * to 903 for whole groups and opens a SelectionPicker, whose callback then opens the property
 * picker. Menus must be built with the same scheme as the later dispatch call, and the
 * selection-picker dispatch stores views and listeners in fields that the SelectionPicker callback
 * reads afterwards.
 */
package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

public class MenuTools {

	/**
	 * Picker callbacks saved by the last onOptionsItemSelected_SelectionPicker call and passed to
	 * the picker that OnSelectionSelected_Listener opens later; each call replaces them, also with
	 * null.
	 */
	private TextStylePicker.OnTextStyleChanged textStyleListener = null;
	private TextColorPicker.OnTextColorChanged textColorListener = null;
	private TextSizePicker.OnTextSizeChanged textSizeListener = null;
	/**
	 * Group chosen by the last selection-picker dispatch; the SelectionPicker callback hands these
	 * views to the property picker.
	 */
	private TextView[] Selection_Views = null;
	/**
	 * Dialog titles for the SelectionPicker, rewritten by the selection-picker menu builders; the
	 * String builder appends " Style" to its label, so "Labels" gives "Labels Style".
	 */
	private String Header_Title = "Header Style";
	private String Info_Title = "Infoviews Style";
	private String Editbox_Title = "Editbox Style";
	

	Context context;
	TextView[] HeaderViews;
	TextView[] ResultViews;
	TextView[] EditViews;
	/**
	 * Menu labels shared by several builders; they are public and not final, so assigning them
	 * before a menu is built changes the labels it shows.
	 */
	public static String Text_TextSize_Change = "Textsize";
	public static String Text_TextColor_Change = "Textcolor";
	public static String Text_TextStyle_Change = "Font";
	/**
	 * Ids of the direct scheme, one per group and property. The selection-picker builders reuse
	 * 900 to 903 for their own entries, so what 900 means depends on which dispatch method
	 * receives it.
	 */
	public static final int MENU_HEADER_TEXTSIZE = 900;
	public static final int MENU_HEADER_TEXTCOLOR = 910;
	public static final int MENU_HEADER_TEXTSTYLE = 911;
	public static final int MENU_RESULT_TEXTSIZE = 920;
	public static final int MENU_RESULT_TEXTCOLOR = 930;
	public static final int MENU_RESULT_TEXTSTYLE = 931;
	public static final int MENU_EDITBOX_TEXTSIZE = 940;
	public static final int MENU_EDITBOX_TEXTCOLOR = 950;
	public static final int MENU_EDITBOX_TEXTSTYLE = 951;
	
	/**
	 * Same values as the MENU_ ids, so items that createTextViewmenu adds to a context menu land
	 * in the matching case of onContextItemSelected.
	 */
	public static final int CONTEXTMENU_HEADER_TEXTSIZE = 900;
	public static final int CONTEXTMENU_HEADER_TEXTCOLOR = 910;
	public static final int CONTEXTMENU_HEADER_TEXTSTYLE = 911;
	public static final int CONTEXTMENU_RESULT_TEXTSIZE = 920;
	public static final int CONTEXTMENU_RESULT_TEXTCOLOR = 930;
	public static final int CONTEXTMENU_RESULT_TEXTSTYLE = 931;
	public static final int CONTEXTMENU_EDITBOX_TEXTSIZE = 940;
	public static final int CONTEXTMENU_EDITBOX_TEXTCOLOR = 950;
	public static final int CONTEXTMENU_EDITBOX_TEXTSTYLE = 951;
	
	/**
	 * Selects which of the three view groups createTextViewmenu builds items for.
	 */
	public enum ViewTyp{
		Header,
		Result,
		EditBox
	}
	
	/**
	 * Keeps references to the three arrays; the pickers opened later each receive one whole array.
	 */
	public MenuTools(Context context,TextView[] HeaderViews,TextView[] ResultViews,TextView[] EditViews)
	{
		this.context = context;
		this.HeaderViews = HeaderViews;
		this.ResultViews = ResultViews;
		this.EditViews = EditViews;
	}
	
	/**
	 * All three items carry header ids, so onOptionsItemSelected applies them to HeaderViews
	 * whatever the submenu is used for.
	 */
	public Menu onCreateOptionsMenu_SingleTextview(SubMenu SubMenu)
	{
		SubMenu.add(Menu.NONE, MENU_HEADER_TEXTCOLOR, Menu.NONE,Text_TextColor_Change);
		SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE, Menu.NONE,Text_TextSize_Change);
		SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSTYLE, Menu.NONE,Text_TextStyle_Change);
		return SubMenu;
	}
	
	/**
	 * Adds three items per enabled group with fixed English labels; with every flag false the
	 * submenu is returned unchanged.
	 */
	public Menu onCreateOptionsMenu_SingleTextview(SubMenu SubMenu,boolean Labels,boolean Results,boolean Editbox)
	{
		if(Labels)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTCOLOR, Menu.NONE,"Header:  color");
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE, Menu.NONE,"Header:  size");
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSTYLE, Menu.NONE,"Header:  font");
		}
		if(Results)
		{
			SubMenu.add(Menu.NONE, MENU_RESULT_TEXTCOLOR, Menu.NONE,"Infotext:  color");
			SubMenu.add(Menu.NONE, MENU_RESULT_TEXTSIZE, Menu.NONE,"Infotext:  size");
			SubMenu.add(Menu.NONE, MENU_RESULT_TEXTSTYLE, Menu.NONE,"Infotext:  font");
		}
		if(Editbox)
		{
			SubMenu.add(Menu.NONE, MENU_EDITBOX_TEXTCOLOR, Menu.NONE,"Editor:  color");
			SubMenu.add(Menu.NONE, MENU_EDITBOX_TEXTSIZE, Menu.NONE,"Editor:  size");
			SubMenu.add(Menu.NONE, MENU_EDITBOX_TEXTSTYLE, Menu.NONE,"Editor:  font");
		}
		return SubMenu;
	}
	
	/**
	 * Creates the Color, Size and Font submenus in that order even when every flag is false, then
	 * files each enabled group under all three; the submenus have no id of their own, so only
	 * their children reach onOptionsItemSelected.
	 */
	public Menu onCreateOptionsMenu(Menu SubMenu_,boolean Labels,boolean Results,boolean Editbox)
	{
		SubMenu SubMenuColor = SubMenu_.addSubMenu(Menu.NONE,Menu.NONE,Menu.NONE,Text_TextColor_Change);
		SubMenu SubMenuSize = SubMenu_.addSubMenu(Menu.NONE,Menu.NONE,Menu.NONE,Text_TextSize_Change);
		SubMenu SubMenuStyle = SubMenu_.addSubMenu(Menu.NONE,Menu.NONE,Menu.NONE,Text_TextStyle_Change);
		if(Labels)
		{
			SubMenuColor.add(Menu.NONE, MENU_HEADER_TEXTCOLOR, Menu.NONE,"Headers");
			SubMenuSize.add(Menu.NONE, MENU_HEADER_TEXTSIZE, Menu.NONE,"Headers");
			SubMenuStyle.add(Menu.NONE, MENU_HEADER_TEXTSTYLE, Menu.NONE,"Headers");
		}
		if(Results)
		{
			SubMenuColor.add(Menu.NONE, MENU_RESULT_TEXTCOLOR, Menu.NONE,"Information Text");
			SubMenuSize.add(Menu.NONE, MENU_RESULT_TEXTSIZE, Menu.NONE,"Information Text");
			SubMenuStyle.add(Menu.NONE, MENU_RESULT_TEXTSTYLE, Menu.NONE,"Information Text");
		}
		if(Editbox)
		{
			SubMenuColor.add(Menu.NONE, MENU_EDITBOX_TEXTCOLOR, Menu.NONE,"Editbox");
			SubMenuSize.add(Menu.NONE, MENU_EDITBOX_TEXTSIZE, Menu.NONE,"EditBox");
			SubMenuStyle.add(Menu.NONE, MENU_EDITBOX_TEXTSTYLE, Menu.NONE,"EditBox");
		}
		return SubMenu_;
	}
	
	/**
	 * Dispatches without callbacks, so each picker is given null listeners.
	 */
	public boolean onOptionsItemSelected(int item)
	{
		return onOptionsItemSelected(item, null,null,null);
	}
	
	/**
	 * The ifs test distinct constants, so at most one picker opens. The result is true only for
	 * the nine direct-scheme ids, which lets the caller pass other ids on. Example: 930 opens a
	 * TextColorPicker on ResultViews.
	 */
	public boolean onOptionsItemSelected(int item,TextColorPicker.OnTextColorChanged textColorChanged,TextSizePicker.OnTextSizeChanged textSizeChanged,TextStylePicker.OnTextStyleChanged textStyleChanged)
	{
		boolean Sendback = false;
		
		//Header
		if(item == MENU_HEADER_TEXTSIZE)
		{
			new TextSizePicker(context,textSizeChanged,HeaderViews);
			Sendback = true;
		}
		if(item == MENU_HEADER_TEXTCOLOR)
		{
			new TextColorPicker(context,textColorChanged,HeaderViews);
			Sendback = true;
		}
		if(item == MENU_HEADER_TEXTSTYLE)
		{
			new TextStylePicker(context,textStyleChanged,HeaderViews);
			Sendback = true;
		}
		
		//Result
		if(item == MENU_RESULT_TEXTSIZE)
		{
			new TextSizePicker(context,textSizeChanged,ResultViews);
			Sendback = true;
		}
		if(item == MENU_RESULT_TEXTCOLOR)
		{
			new TextColorPicker(context,textColorChanged,ResultViews);
			Sendback = true;
		}
		if(item == MENU_RESULT_TEXTSTYLE)
		{
			new TextStylePicker(context,textStyleChanged,ResultViews);
			Sendback = true;
		}
		
		//Editbox
		if(item == MENU_EDITBOX_TEXTSIZE)
		{
			new TextSizePicker(context,textSizeChanged,EditViews);
			Sendback = true;
		}
		if(item == MENU_EDITBOX_TEXTCOLOR)
		{
			new TextColorPicker(context,textColorChanged,EditViews);
			Sendback = true;
		}
		if(item == MENU_EDITBOX_TEXTSTYLE)
		{
			new TextStylePicker(context,textStyleChanged,EditViews);
			Sendback = true;
		}
		
		return Sendback;
	}
	
	
	/**
	 * Runs after the user picks in the SelectionPicker and reads Selection_Views and the three
	 * listener fields as the opening dispatch set them. Selection is matched exactly against
	 * "Size", "Color" and "Font", the labels given to SelectionPicker; item is ignored, and any
	 * other text opens nothing.
	 */
	private SelectionPicker.OnSelectionSelected OnSelectionSelected_Listener = new SelectionPicker.OnSelectionSelected(){

		@Override
		public void onSelectionSelected(String Selection, int item) {
			if(Selection.equals("Size"))
			{
				new TextSizePicker(context,textSizeListener,Selection_Views);
			}
			if(Selection.equals("Color"))
			{
				new TextColorPicker(context,textColorListener,Selection_Views);
			}
			if(Selection.equals("Font"))
			{
				new TextStylePicker(context,textStyleListener,Selection_Views);
			}
		}
		
	};
	
	
	/**
	 * Same as the full overload, without a Reset entry.
	 */
	public Menu onCreateOptionsMenu_SingleTextview_SelectionPicker(SubMenu SubMenu,String Header,String Info,String Editbox)
	{
		return onCreateOptionsMenu_SingleTextview_SelectionPicker(SubMenu,Header,Info,Editbox,false);
	}
	
	/**
	 * Each label must be non-null; an empty one leaves its group out and keeps the previous title.
	 * Entries get ids 900, 901, 902 and, with reset, 903. Example: Info "Results" adds id 901
	 * labelled "Results" and sets Info_Title to "Results Style".
	 */
	public Menu onCreateOptionsMenu_SingleTextview_SelectionPicker(SubMenu SubMenu,String Header,String Info,String Editbox,boolean reset)
	{
		if(Header.length() > 0)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE, Menu.NONE,Header);
			Header_Title = Header +" Style";
		}
		if(Info.length() > 0)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE+1, Menu.NONE,Info);
			Info_Title = Info +" Style";
		}
		if(Editbox.length() > 0)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE+2, Menu.NONE,Editbox);
			Editbox_Title = Editbox +" Style";
		}
		if(reset)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE+3, Menu.NONE,"Reset");
		}
			
		return SubMenu;
	}
	
	/**
	 * Uses the same ids 900 to 902 with fixed labels, and puts each enabled group's title back to
	 * its field default, undoing a custom title from the String overload.
	 */
	public Menu onCreateOptionsMenu_SingleTextview_SelectionPicker(SubMenu SubMenu,boolean Labels,boolean Results,boolean Editbox)
	{
		if(Labels)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE, Menu.NONE,"Labels");
			Header_Title = "Header Style";
		}
		if(Results)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE+1, Menu.NONE,"Infoviews");
			Info_Title = "Infoviews Style";
		}
		if(Editbox)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE+2, Menu.NONE,"Editor");
			Editbox_Title = "Editbox Style";
		}
			
		return SubMenu;
	}
	
	/**
	 * Dispatches with every listener null; this also clears any stored reset listener, so a Reset
	 * entry then triggers nothing.
	 */
	public boolean onOptionsItemSelected_SelectionPicker(int item) {
		return onOptionsItemSelected_SelectionPicker(item,null,null,null);
	}
	
	/**
	 * Gets one notification for any size, color or font change made through the overload below.
	 */
	public OnTextStyleChangedListener onTextStyleChangedListener;
	
	/**
	 * Wraps the single listener in one StyleChanged_Listener that serves as all three picker
	 * callbacks; the reset listener is set to null on the way.
	 */
	public boolean onOptionsItemSelected_SelectionPicker(int item,OnTextStyleChangedListener onTextStyleChangedListener) {
		this.onTextStyleChangedListener = onTextStyleChangedListener;
		StyleChanged_Listener Listener = new StyleChanged_Listener();
		return onOptionsItemSelected_SelectionPicker(item,Listener,Listener,Listener);
	}
	
	// Meldet dem Aufrufer, dass Groesse, Farbe oder Schrift der Views geaendert wurde
	private class StyleChanged_Listener implements TextColorPicker.OnTextColorChanged,TextSizePicker.OnTextSizeChanged,TextStylePicker.OnTextStyleChanged{
		public void onTextColorChanged(int Color) { TextStyleChanged(); }
		public void onTextSizeChanged(float Size) { TextStyleChanged(); }
		public void onTextStyleChanged(int Style) { TextStyleChanged(); }
	}
	
	/**
	 * Forwards to onTextStyleChangedListener when one is set; the changed value itself is dropped.
	 */
	private void TextStyleChanged(){
		if(onTextStyleChangedListener != null) onTextStyleChangedListener.TextStyleChanged();
	}
	
	public boolean onOptionsItemSelected_SelectionPicker(int item,TextColorPicker.OnTextColorChanged textColorChanged,TextSizePicker.OnTextSizeChanged textSizeChanged,TextStylePicker.OnTextStyleChanged textStyleChanged) {
		return onOptionsItemSelected_SelectionPicker(item,textColorChanged,textSizeChanged,textStyleChanged,null);
	}
		
	/**
	 * Stores all listeners first, because the SelectionPicker opened here answers later through
	 * OnSelectionSelected_Listener. Ids 900 to 902 choose the group and its title, 903 runs
	 * Text_reset at once, and other ids return false. Example: 901 stores ResultViews and opens a
	 * SelectionPicker titled Info_Title.
	 */
	public boolean onOptionsItemSelected_SelectionPicker(int item,TextColorPicker.OnTextColorChanged textColorChanged,TextSizePicker.OnTextSizeChanged textSizeChanged,TextStylePicker.OnTextStyleChanged textStyleChanged,OnResetListener onResetListener)
	{
		boolean Sendback = false;
		
		textSizeListener = textSizeChanged;
		textColorListener = textColorChanged;
		textStyleListener = textStyleChanged;
		this.onResetListener = onResetListener;
		
		//Header
		if(item == MENU_HEADER_TEXTSIZE)
		{
			Selection_Views = HeaderViews;
			new SelectionPicker(context,SelectionPicker.ItemTyp.NormalItem,new String[] {"Size", "Color", "Font"},Header_Title, OnSelectionSelected_Listener);
			Sendback = true;
		}
		
		//Result
		if(item == MENU_HEADER_TEXTSIZE+1)
		{
			Selection_Views = ResultViews;
			new SelectionPicker(context,SelectionPicker.ItemTyp.NormalItem,new String[] {"Size", "Color", "Font"},Info_Title, OnSelectionSelected_Listener);
			Sendback = true;
		}
		
		//Editbox
		if(item == MENU_HEADER_TEXTSIZE+2)
		{
			Selection_Views = EditViews;
			new SelectionPicker(context,SelectionPicker.ItemTyp.NormalItem,new String[] {"Size", "Color", "Font"},Editbox_Title, OnSelectionSelected_Listener);
			Sendback = true;
		}
		
		// Reset entry, which only the String builder adds, and only when reset is true.
		if(item == MENU_HEADER_TEXTSIZE+3){
			Text_reset();
			Sendback = true;
		}
		
		return Sendback;
	}
	
	/**
	 * Set by the five-argument selection-picker dispatch; Text_reset calls it only when it is not
	 * null.
	 */
	public OnResetListener onResetListener;
	public interface OnResetListener{
		public void Text_reset();
	}
	
	public void Text_reset(){
		if(onResetListener != null) onResetListener.Text_reset();
	};
	
	/**
	 * Adds size, color and font items with the ids of one group; a null type adds nothing. Its
	 * items are resolved by onContextItemSelected.
	 */
	public Menu createTextViewmenu(Menu SubMenu,ViewTyp textviewTyp)
	{
		if(textviewTyp == ViewTyp.Header)
		{
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSIZE, Menu.NONE, Text_TextSize_Change);
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTCOLOR, Menu.NONE, Text_TextColor_Change);
			SubMenu.add(Menu.NONE, MENU_HEADER_TEXTSTYLE, Menu.NONE, Text_TextStyle_Change);
		}
		
		if(textviewTyp == ViewTyp.Result)
		{
			SubMenu.add(Menu.NONE, MENU_RESULT_TEXTSIZE, Menu.NONE, Text_TextSize_Change);
			SubMenu.add(Menu.NONE, MENU_RESULT_TEXTCOLOR, Menu.NONE, Text_TextColor_Change);
			SubMenu.add(Menu.NONE, MENU_RESULT_TEXTSTYLE, Menu.NONE, Text_TextStyle_Change);
		}
		
		if(textviewTyp == ViewTyp.EditBox)
		{
			SubMenu.add(Menu.NONE, MENU_EDITBOX_TEXTSIZE, Menu.NONE, Text_TextSize_Change);
			SubMenu.add(Menu.NONE, MENU_EDITBOX_TEXTCOLOR, Menu.NONE, Text_TextColor_Change);
			SubMenu.add(Menu.NONE, MENU_EDITBOX_TEXTSTYLE, Menu.NONE, Text_TextStyle_Change);
		}
		
		return SubMenu;
	}
	
	/**
	 * Tests header, result and edit views in that order and builds the menu for the first group
	 * where Tools.arrayContainsView returns true; with no match the menu stays empty.
	 */
	public void onCreateContextMenu(ContextMenu menu, View Selected)
	{
		if(Tools.arrayContainsView(HeaderViews, Selected))
		{
			createTextViewmenu(menu, ViewTyp.Header);
		}
		else if(Tools.arrayContainsView(ResultViews, Selected))
		{
			createTextViewmenu(menu, ViewTyp.Result);
		}
		else if(Tools.arrayContainsView(EditViews, Selected))
		{
			createTextViewmenu(menu, ViewTyp.EditBox);
		}
	}
	
	/**
	 * Opens the matching picker without a callback; returns false for unknown ids so other
	 * handlers can process the item.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		boolean Sendback = true;

		switch (item.getItemId()) {
		case CONTEXTMENU_HEADER_TEXTSIZE:	new TextSizePicker(context,null,HeaderViews); break;
		case CONTEXTMENU_HEADER_TEXTCOLOR:	new TextColorPicker(context,null,HeaderViews); break;
		case CONTEXTMENU_HEADER_TEXTSTYLE:	new TextStylePicker(context,null,HeaderViews); break;
		
		case CONTEXTMENU_RESULT_TEXTSIZE:	new TextSizePicker(context,null,ResultViews); break;
		case CONTEXTMENU_RESULT_TEXTCOLOR:	new TextColorPicker(context,null,ResultViews); break;
		case CONTEXTMENU_RESULT_TEXTSTYLE:	new TextStylePicker(context,null,ResultViews); break;
		
		case CONTEXTMENU_EDITBOX_TEXTSIZE:	new TextSizePicker(context,null,EditViews); break;
		case CONTEXTMENU_EDITBOX_TEXTCOLOR:	new TextColorPicker(context,null,EditViews); break;
		case CONTEXTMENU_EDITBOX_TEXTSTYLE:	new TextStylePicker(context,null,EditViews); break;
		default: Sendback = false;
		}
		return Sendback;
	}
	
	/**
	 * For callers that want a single notice after any style change, without the new value.
	 */
	public interface OnTextStyleChangedListener{
		public void TextStyleChanged();
	}

}
