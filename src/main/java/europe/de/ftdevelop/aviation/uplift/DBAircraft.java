/*
 * Opens and queries the SQLite table of aircraft limits, one row per registration with all values
 * kept as text. An instance holds one open database for reads and writes until close is called,
 * while RegistrationExists opens and closes its own connection so it can be used without an
 * instance. Registration lookups compare the upper-cased column with the upper-cased argument
 * using LIKE, so matching ignores case.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import europe.de.ftdevelop.toolbox.DB_Tool;

public class DBAircraft 
{
/**
 * Same file that Backup copies and restores.
 */
public static final String DB_PATH = "/data/data/europe.de.ftdevelop.aviation.uplift/databases/";
public static final String DB_NAME="aircraftvalues.db";

public static String TABLE_NAME="main";

public static String REGISTRATION ="Reg";
public static String ROW_ID = "_id";
public static String DOW= "DOW";
public static String DOI= "DOI";
public static String MTOW= "MTOW";
public static String MLW= "MLW";
public static String MZFW= "MZFW";
public static String MBlockFuel= "MBlockFuel";


public static String VALUE1="VALUE1";
public static String VALUE2="VALUE2";
public static String VALUE3="VALUE3";
public static String VALUE4="VALUE4";


/**
 * Created by DB_Tool on open; every non-id column is text, so numbers are stored as strings.
 */
private String TableCreate=
"create table "+	TABLE_NAME+"("+
ROW_ID+" integer primary key autoincrement,"+
REGISTRATION+" text, "+
DOW+" text, "+
DOI+" text, "+
MTOW+" text, "+
MLW+" text, "+
MZFW+" text, "+
MBlockFuel+" text, "+

VALUE1+" text, "+
VALUE2+" text, "+
VALUE3+" text, "+
VALUE4+" text);";

private SQLiteDatabase database=null;

public DBAircraft()
{
database=DB_Tool.Datenbank_oeffnen_create(DB_PATH, DB_NAME,TableCreate);
}

public void close()
{
try
{
if (database!=null) database.close();
}
catch (Exception e){}
}

public static boolean RegistrationExists(Context mContext,String aRegistration)
{
boolean result;
SQLiteDatabase mtmpDatabase=DB_Tool.Datenbank_oeffnen(DB_PATH, DB_NAME);
if(mtmpDatabase==null) 	return false;

// LIKE makes % and _ in the argument act as wildcards, so "D-A%" matches any registration starting
// with D-A.
String Sql="Select "+REGISTRATION+" from " +TABLE_NAME +
		   " where upper("+REGISTRATION+") like ?";
Log.e("SQL", Sql);

Cursor mCursor=null;
try{mCursor=mtmpDatabase.rawQuery(Sql, new String[]{aRegistration.toUpperCase()});}
catch (Exception e){}
// True only when at least one row matches.
result=mCursor.moveToFirst();
mCursor.close();
mtmpDatabase.close();

return result;
}


/**
 * Returns the cursor already moved to its first row; the caller must close it.
 */
public Cursor getValues(String aReg)
{
if(database==null) return null;

Cursor result=null;

String Sql="Select * from "+TABLE_NAME+" where upper("+REGISTRATION+") like ?";
Log.e("SQL", Sql);


try{result=database.rawQuery(Sql, new String[]{aReg.toUpperCase()});}
catch (Exception e){}
result.moveToFirst();

return result;
}
	
public Cursor getRegistrations()
{
if(database==null) return null;

Cursor result=null;
// Includes _id because the column list comes from the table, sorted by registration text.
String Sql="Select "+ROW_ID+","+REGISTRATION+" from "+TABLE_NAME+" order by "+REGISTRATION;
		   


try
{
result=database.rawQuery(Sql, null);
result.moveToFirst();
}
catch (Exception e){}

return result;
}	

/**
 * Returns the new row id, or -1 when the database is not open or the insert fails.
 */
public long insert(ContentValues mValues)
{
if(database==null) return -1;

long result=-1;


try
{
result=database.insert(TABLE_NAME, null, mValues);
}
catch (Exception e){}

return result;
}

/**
 * Returns the number of rows changed; all rows whose registration matches the LIKE pattern are
 * updated.
 */
public long update(ContentValues mValues, String aRegistration)
{
if(database==null) return -1;

long result=-1;

try
{
String Whereclause="upper("+REGISTRATION+") like ?";

result=database.update(TABLE_NAME, mValues,Whereclause , new String[]{aRegistration.toUpperCase()});
}
catch (Exception e){}

return result;
}

/**
 * Returns the number of deleted rows, or -1 when the database is not open or the call throws.
 */
public long delete(String aRegistration)
{
if(database==null) return -1;

long result=-1;

try
{
String Whereclause="upper("+REGISTRATION+") like ?";

result=database.delete(TABLE_NAME, Whereclause, new String[]{aRegistration.toUpperCase()});
}
catch (Exception e){}

return result;
}	





	
}
