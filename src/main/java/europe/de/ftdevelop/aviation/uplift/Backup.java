/*
 * Backup screen that creates, lists, restores, deletes and renames copies of the app's data. The
 * launching intent's action picks database mode or preference mode, and onCreate then builds the
 * two backup directories under external storage and fills the list. The button copies the live
 * aircraftvalues.db, or the shared_prefs and files folders, into those directories with a
 * timestamp in the name. Tapping a listed file asks before copying it back over the live database
 * and restarting the main page; a long tap offers delete or rename. The date format for database
 * backup names is chosen from the options menu and kept in the "Backup" preferences file.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import europe.de.ftdevelop.toolbox.DialogBox;
import europe.de.ftdevelop.toolbox.DiskTool;
import europe.de.ftdevelop.toolbox.InputBox;
import europe.de.ftdevelop.toolbox.SelectionPicker;
import europe.de.ftdevelop.toolbox.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class Backup extends Activity implements View.OnClickListener
{
	/**
	 * Intent actions a caller sets to choose the mode; any other or missing action leaves the DB
	 * default.
	 */
	public static String ACTION_BACUP_DB="europe.de.ftdevelop.aviation.uplift.Backup.ACTION_BACKUP_DB";
	public static String ACTION_BACUP_PREF="europe.de.ftdevelop.aviation.uplift.Backup.ACTIOn_BACKUP_PREF";

	/**
	 * Filled in by onCreate, so they stay empty until this activity has been created once.
	 */
	public static String BACKUP_DIR_DB="";
	public static String BACKUP_DIR_PREF="";
	
	/**
	 * Chooses the date pattern at the start of database backup file names.
	 */
	private enum FilenameTyp {YYYYMMDD,DDMMYY}
	private FilenameTyp mFilenameTyp=FilenameTyp.YYYYMMDD;
	
	enum BackupTyp {DB,Pref}
	BackupTyp backupTyp=BackupTyp.DB;
	
ListView Tabelle=null;
Button BackUp_Button=null;
TextView Header_Textview=null;

	String File_Input_String="";
	String File_Output_String="";
	
	/**
	 * Name of the SharedPreferences file that holds the chosen filename format.
	 */
	private String Dateiname_Backup="Backup";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.backup);
	
	// Loaded first so a backup made from this screen already uses the saved format.
	LoadPreference();
	
	Tabelle=(ListView)findViewById(R.id.Logbook_Backup_Tabelle_ListView);
	Tabelle.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{
	public void onItemClick(AdapterView<?> av, View v, int pos, long id) 
	{
	// The rows come from simple_list_item_1, so each row view is a TextView whose text is the
	// backup file name.
	final String Dateiname=((TextView)v).getText().toString();
	Backup_restore_Frage(Dateiname);
	}
	});
	Tabelle.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
	{
	public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) 
	{
	String Item=((TextView)v).getText().toString();
	AuswahlBox(Item);
	return true;
	}
	});
	
	
	BackUp_Button=(Button)findViewById(R.id.LogBook_Backup_Backup_Button);
	BackUp_Button.setOnClickListener(this);
	
	Header_Textview=(TextView)findViewById(R.id.LogBook_Backup_Header_TextView);
	Header_Textview.setText("Select an item to restore it or long click to delete or rename it.");
	
	// Two separate checks; if neither matches, backupTyp keeps its DB default.
	if(getIntent().getAction()!=null)
	if(getIntent().getAction().equals(ACTION_BACUP_DB)) backupTyp=BackupTyp.DB;
	
	if(getIntent().getAction()!=null)
	if(getIntent().getAction().equals(ACTION_BACUP_PREF)) backupTyp=BackupTyp.Pref;
	
	// Paths must be set before Tabelle_anzeigen runs, because the list reads BACKUP_DIR_DB.
	BACKUP_DIR_DB = Environment.getExternalStorageDirectory().toString()+"/AviationApps/Uplift/Backup_DB/";
	BACKUP_DIR_PREF = Environment.getExternalStorageDirectory().toString()+"/AviationApps/Uplift/Backup_Pref/";
	
	DiskTool.isDirectoryAvailable(BACKUP_DIR_DB,true);
	DiskTool.isDirectoryAvailable(BACKUP_DIR_PREF,true);
	
	Tabelle_anzeigen();
	}
	
	public void onClick(View v) 
	{
	if (v==BackUp_Button)
	{
	Backup_erstellen();
	}
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	boolean result= super.onCreateOptionsMenu(menu);
	// Item id 200 is the one onOptionsItemSelected checks to open the format picker.
	menu.add(0, 200, 0, "Set Backup-Filename");
	return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	boolean result= super.onOptionsItemSelected(item);
	
	int id=item.getItemId();
	if (id==200) SetFilename();
	
	return result;
	}

	
	
	/**
	 * Copies every entry of Source into BACKUP_DIR_PREF+Sub1, adding prefix to each name so files
	 * from different sources can share one folder. A single failed copy makes the result false but
	 * the loop carries on; if Source is not a readable directory, list() returns null and the
	 * caught exception returns false.
	 */
	private boolean Backup_erstellen_Pref(String Source,String Sub1,String prefix)
	{
		boolean mKopiert=true;
		try
		{
		String Backup_Ort = BACKUP_DIR_PREF+Sub1;
		
		File datei = new File(BACKUP_DIR_PREF+Sub1);
		if(!datei.exists()) {datei.mkdir();} //Verzeichnis erzeugen
		
		File verzeichnis = new File(Source);
		String[] Liste=verzeichnis.list();
		for(int i=0;i<Liste.length;i++)
		mKopiert&=DiskTool.copyFile(new File (Source+Liste[i]), new File (Backup_Ort+prefix+Liste[i]) );
		}
		catch(Exception e){return false;}
		return mKopiert;
	}
	private boolean Backup_DB(String In_File,String Out_Put)
	{
		File Input_File = new File (In_File);
		File Out_File = new File(Out_Put);
		return DiskTool.copyFile(Input_File, Out_File);
	}
	/**
	 * The DB branch writes a name such as <yyyy-MM-dd_HHmm>_aircraftvalues.db. The Pref branch
	 * formats the date once so shared_prefs and files land in the same dated subfolder, and its
	 * result is true only when both copies succeed.
	 */
	private void Backup_erstellen()
	{
		boolean mGespeichert=true;
		if(backupTyp==BackupTyp.DB)
		{
		String Input_DB_File="/data/data/"+getPackageName()+"/databases/aircraftvalues.db";
		String Output_DB_File=BACKUP_DIR_DB+getDateAndTimeAsString(mFilenameTyp)+"_aircraftvalues.db";
			mGespeichert=Backup_DB(Input_DB_File, Output_DB_File);
		}
		
		if(backupTyp==BackupTyp.Pref)
		{
		String Date_String=getDateString();
		mGespeichert=Backup_erstellen_Pref("/data/data/"+getPackageName()+"/shared_prefs/", "/"+Date_String+"/", "Pref_");
		mGespeichert&=Backup_erstellen_Pref("/data/data/"+getPackageName()+"/files/", "/"+Date_String+"/", "File_");
		}
		
		Toast.makeText(this, mGespeichert ? "Data are stored" : "Data are not stored", Toast.LENGTH_SHORT).show();
		// Refreshed so the new backup shows at once.
		Tabelle_anzeigen();
	}
	
	
	

	
	

	
	
	/**
	 * Makes sure the databases folder exists, then overwrites aircraftvalues.db with the chosen
	 * backup. The main page is restarted whether or not the copy succeeded.
	 */
	private void Backup_restore(String Dateiname)
	{
		boolean mWiederhergestellt=true;
		if (backupTyp==BackupTyp.DB)
		{
		String File_In=BACKUP_DIR_DB+Dateiname;
		String File_Out="/data/data/"+getPackageName()+"/databases/";
		
		DiskTool.isDirectoryAvailableIntern(File_Out, true);
		File_Out="/data/data/"+getPackageName()+"/databases/aircraftvalues.db";
		mWiederhergestellt=Backup_DB(File_In, File_Out);
		}
		if (backupTyp==BackupTyp.Pref)
		{
		
		}		
		Toast.makeText(this, mWiederhergestellt ? "Data are restored" : "Data are not restored", Toast.LENGTH_SHORT).show();
		Tools.restartMainactivity(this, this, Uplift_MainPage.class);
	}
	
	private void Backup_restore_Frage(final String Dateiname)
	{
	DialogBox mDialogBox=new DialogBox(this, DialogBox.ButtonTyp.YesNO, "Restore", "Do you want to restore this file", 
	new DialogBox.OnOkButtonListener() 
	{	
	public void OnOkButton_Listener() 
		{
		Backup_restore(Dateiname);		
		}
	});
	}
	
	/**
	 * Lists BACKUP_DIR_DB sorted by name. With yyyy-MM-dd names the order is chronological;
	 * dd.MM.yy names sort by day first, so 02.01 comes before 15.12. If list() returns null the
	 * adapter is left as it was.
	 */
	private void Tabelle_anzeigen()
	{
	File Dir = null;
	String Liste_Backup_DB[] = null;
	
	
	if(backupTyp==BackupTyp.DB)
	{
	Dir  = new File(BACKUP_DIR_DB);
	if(Dir!=null)
	Liste_Backup_DB=Dir.list();
	if(Liste_Backup_DB!=null) Arrays.sort(Liste_Backup_DB);
	}

	String Liste_Backup[] = null;
	if(Liste_Backup_DB!=null) Liste_Backup=Liste_Backup_DB;
	
	if(Liste_Backup!=null)
	Tabelle.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, Liste_Backup));	
	
	
	}
	
	
	/**
	 * Fixed dd.MM.yy_HH.mm pattern used for preference folder names; it ignores the menu's format
	 * choice.
	 */
	public String getDateString()
	{
	Date Datum = new Date();
	String Date_String="";
	SimpleDateFormat formatDate = new SimpleDateFormat("dd.MM.yy_HH.mm");
	Date_String = formatDate.format(Datum);
	
	return Date_String;
	}
	
	
	/**
	 * The toast appears only on success, but the list is refreshed either way.
	 */
	private void Delete_Item(String aItem)
	{
	boolean result=false;
	
	if(backupTyp==BackupTyp.DB) result=DiskTool.deleteFileOrDirectory(BACKUP_DIR_DB+aItem);
	
	if(result)Toast.makeText(this, aItem+" deleted", Toast.LENGTH_SHORT).show();
	
	Tabelle_anzeigen();
	}
	
	private void Delete_Item_DialogBox(final String Item)
	{
	DialogBox mDialogBox= new DialogBox(this,DialogBox.ButtonTyp.YesNO, "Delete", 
	"Do you want to to delete this backup?"+"\n"+"\n"+Item, 
	new DialogBox.OnOkButtonListener() 
	{	
	public void OnOkButton_Listener() 
		{
		Delete_Item(Item);		
		}
	});
	}	 
	
	/**
	 * The typed name is used as the new file name in BACKUP_DIR_DB without any change; the list is
	 * refreshed whether or not renameTo succeeds.
	 */
	private void RenameBackup(final String aItem)
	{
	InputBox aInputbox= new InputBox(this, "Rename", aItem, 
	new InputBox.OnInputBox_Input() {
	
	
	public void onInputBox_Input(String NewName) 
		{
		String tmpOld_File=BACKUP_DIR_DB+aItem;
		
		Log.e("Back Rename", tmpOld_File);	
		
		File oldFile = new File(tmpOld_File);
		File newFile = new File(BACKUP_DIR_DB+NewName);
		
		if (oldFile.renameTo(newFile)) Tools.ExcepToast(Backup.this, "File was renamed");
		
		Tabelle_anzeigen();//Liste aktualisieren
		}
	});
	}
	
	
	private void AuswahlBox(final String Item)
	{
	String[] Auswahl =new String[]{"Delete backup","Rename backup"};
	
	SelectionPicker mSelection=new SelectionPicker(this, SelectionPicker.ItemTyp.NormalItem, Auswahl, 
	new SelectionPicker.OnSelectionSelected() 
	{	
	public void onSelectionSelected(String ItemName, int ItemID) 
		{		
		// ItemID is the index into Auswahl: 0 asks for delete confirmation, 1 opens the rename
		// box.
		if (ItemID==0) Delete_Item_DialogBox(Item);
		if (ItemID==1) RenameBackup(Item);
		}
	});
	}
	
	private void SetFilename()
	{
	String[] Auswahl=new String[]{"YYYY-MM-DD","DD-MM-YY"};
	
	SelectionPicker aSelection= new SelectionPicker(this,SelectionPicker.ItemTyp.NormalItem,"Select date format",Auswahl,
	new SelectionPicker.OnSelectionSelected() {

		public void onSelectionSelected(String ItemName, int ItemID) 
		{
		// The choice is saved straight away and only affects backups made later.
		if(ItemID==0) mFilenameTyp=FilenameTyp.YYYYMMDD;
		if(ItemID==1) mFilenameTyp=FilenameTyp.DDMMYY;
		//Format Save to File
		SavePreference();
		}
	});
	}


	private String getDateAndTimeAsString(FilenameTyp aFileTyp)
	{
	String Date_String="";
	String Date_Format="";
	
	// Produces patterns like yyyy-MM-dd_HHmm or dd.MM.yy_HHmm; the time part is always appended.
	if (aFileTyp==FilenameTyp.YYYYMMDD) Date_Format="yyyy-MM-dd";
	if (aFileTyp==FilenameTyp.DDMMYY) Date_Format="dd.MM.yy";

	Date aDatum = new Date();
	SimpleDateFormat formatDate = new SimpleDateFormat(Date_Format+"_HHmm");
	Date_String = formatDate.format(aDatum);
	
	return Date_String;
	}
	
	private void SavePreference()
	{
	SharedPreferences Preferences= getSharedPreferences(Dateiname_Backup,Context.MODE_PRIVATE);
	SharedPreferences.Editor edit =Preferences.edit();
	
	// Stores the enum constant name so LoadPreference can turn it back with valueOf.
	edit.putString("FileTyp", mFilenameTyp.toString());
	
	edit.commit();
	}

	private void LoadPreference()
	{
	SharedPreferences Preferences= getSharedPreferences(Dateiname_Backup,Context.MODE_PRIVATE);
	
	try
	{
	// A stored value that is no enum name makes valueOf throw; the toast is shown and the current
	// format is kept.
	mFilenameTyp=FilenameTyp.valueOf(Preferences.getString("FileTyp", FilenameTyp.YYYYMMDD.toString()));
	}
	catch (Exception e) {Tools.ExcepToast(this, "Filetyp colud not be loaded");}
		
	
	}	
	
}
