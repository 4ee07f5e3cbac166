/*
 * Static helpers that write and read line-based text files in four places: the external storage
 * root, absolute paths, app-private storage and raw resources. It also copies files, tests whether
 * files exist, and creates or deletes directories. Writers report failure through a toast or a
 * DialogBox and, except the external-root one, return false. Readers swallow errors and return
 * whatever they had read. A small log facility keeps all remarks in a static list, and each save
 * rewrites the log file with the whole list. LogDatei_Starten sets the path and empties the list,
 * and LogDatei_SaveRemark starts a default log when none is open.
 */
package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public class DiskTool {

	/**
	 * Every remark since the last LogDatei_Starten, in order; written out in full on each save.
	 */
	private static ArrayList<String> mLogDateiArrayList=new ArrayList<String>();
	/**
	 * Resolved log path, set only by LogDatei_Starten.
	 */
	private static String mActualLogDatei = "";
	/**
	 * Stays true once any log is started; nothing here resets it.
	 */
	private static boolean mLogDateiOffen = false;
	

	/**
	 * Each element is written with a trailing "\n", overwriting any existing file. If the external
	 * root cannot be written, nothing happens and no error is reported.
	 */
	public static void Textdatei_schreiben_external(Context aContext,String aDateiname,ArrayList<String> aArrayListe){
        try {
         File tFile;  
          File root = Environment.getExternalStorageDirectory();
          if (root.canWrite()){
             tFile = new File(root, aDateiname);  
             FileWriter fw = new FileWriter(tFile);
             BufferedWriter out = new BufferedWriter(fw);
             for(int i=0; i<aArrayListe.size(); i++){
            	 out.write(aArrayListe.get(i)+"\n");   
             }
             out.close();
          }
     } catch (Exception e) {
     	// The toast text includes the exception message, which may be null.
     	Tools.ExcepToast(aContext, "Could not write file " + e.getMessage());
     }
	}

	/**
	 * aDateiname is used as a full path; FileWriter overwrites the file with the platform default
	 * charset, and each entry ends in "\n".
	 */
	public static boolean Textdatei_schreiben_File(Context aContext,String aDateiname,ArrayList<String> aArrayListe){
        try {
	       File tFile;  
	       tFile = new File(aDateiname);  
	       BufferedWriter out = new BufferedWriter(new FileWriter(tFile));
           for(int i=0; i<aArrayListe.size(); i++){
        	 out.write(aArrayListe.get(i)+"\n");   
           }
           out.close();
           return true;
         } catch (Exception e) {
        	String tt = "";
        	// getMessage can return null; an empty string keeps the dialog text from showing
        	// "null".
        	if (e.getMessage() != null) tt = e.getMessage();
         	new DialogBox(aContext,"Failure","Couldn´t write the data\n" + aDateiname +"\n\n" + tt);
            return false;
         }
	}

	/**
	 * Overwrites the file with aText exactly as given; unlike the list variants, no newline is
	 * added.
	 */
	public static boolean Textdatei_schreiben_File(Context aContext,String aDateiname,String aText,Charset aCharSet){
        try {
        	 FileOutputStream stream = new FileOutputStream(aDateiname);
             BufferedWriter out = new BufferedWriter(new OutputStreamWriter(stream,aCharSet));
             out.write(aText);
             out.close();
             stream.close();
             return true;
         } catch (Exception e) {
         	new DialogBox(aContext,"Failure","Couldn´t write the data\n" + aDateiname);
            return false;
         }
	}
	
	/**
	 * Same as the full-path list writer, but encodes with aCharSet instead of the platform
	 * default.
	 */
	public static boolean Textdatei_schreiben_File(Context aContext,String aDateiname,ArrayList<String> aArrayListe,Charset aCharSet){
        try {
        	 FileOutputStream stream = new FileOutputStream(aDateiname);
             BufferedWriter out = new BufferedWriter(new OutputStreamWriter(stream,aCharSet));
	         for(int i=0; i<aArrayListe.size(); i++){
	        	 out.write(aArrayListe.get(i)+"\n");   
	         }
	         
             out.close();
             stream.close();
             return true;
         } catch (Exception e) {
         	new DialogBox(aContext,"Failure","Couldn´t write the data\n" + aDateiname);
            return false;
         }
	}
	
	/**
	 * The directory and file name are joined by File(parent, child), so aPfad needs no trailing
	 * slash.
	 */
	public static boolean Textdatei_schreiben_File(Context aContext,String aPfad,String aDateiname,ArrayList<String> aArrayListe){
        try {
 	       File tFile;  
	       tFile = new File(aPfad,aDateiname);  
	       BufferedWriter out = new BufferedWriter(new FileWriter(tFile));
           for(int i=0; i<aArrayListe.size(); i++){
        	 out.write(aArrayListe.get(i)+"\n");   
           }
           out.close();
            return true;
         } catch (Exception e) {
         	new DialogBox(aContext,"Failure","Couldn´t write the data\n" + aPfad + " " + aDateiname);
            return false;
         }
	}

	/**
	 * MODE_APPEND adds to the app-private file, creating it if needed; writing ["a","b"] twice
	 * leaves "a\nb\na\nb\n".
	 */
	public static boolean Textdatei_schreiben(Context aContext,String aDateiname,ArrayList<String> aArrayListe,Charset aCharSet){
        try {
        	FileOutputStream stream = aContext.openFileOutput(aDateiname, Context.MODE_APPEND);
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(stream,aCharSet));
            for(int i=0; i<aArrayListe.size(); i++){
        	 out.write(aArrayListe.get(i)+"\n");   
            }
            out.close();
            stream.close();
            return true;
        } catch (Exception e) {
        	new DialogBox(aContext,"Failure","Couldn´t write the data");
           return false;
        }
	}

	public static boolean Textdatei_schreiben(Context aContext,String aDateiname,ArrayList<String> aArrayListe){
	return Textdatei_schreiben(aContext,aDateiname,aArrayListe,Charset.forName("UTF-8"));
	}
	
	/**
	 * Unlike its siblings this overload is an instance method; the array is copied into an
	 * ArrayList and written as UTF-8 with appending.
	 */
	public boolean Textdatei_schreiben(Context aContext,String aDateiname,String[] aArrayListe){
	return Textdatei_schreiben(aContext,aDateiname,new ArrayList<String>( Arrays.asList(aArrayListe)),Charset.forName("UTF-8"));
	}

	/**
	 * Appends aText plus one "\n" to the app-private file, in UTF-8.
	 */
	public static boolean Textdatei_schreiben(Context aContext,String aDateiname,String aText){
        try {
        	FileOutputStream stream = aContext.openFileOutput(aDateiname, Context.MODE_APPEND);
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(stream,Charset.forName("UTF-8")));
            out.write(aText +"\n");   
            out.close();
            stream.close();
            return true;
        } catch (Exception e) {
       	  new DialogBox(aContext,"Failure","Couldn´t write the data");
           return false;
        }
	}
	
	/**
	 * Lines are joined with no separator, so a file holding "ab" and "cd" on two lines reads as
	 * "abcd". Any failure, such as a missing file, returns the text read so far, or "" if nothing
	 * was read.
	 */
	public static String Textdatei_lesen_as_String(Context aContext,String aPfad_Name,boolean aMitVollPfad,Charset aCharSet){
		String Datei_String = "";
	       try { 
	           FileInputStream stream;
	            // When true, aPfad_Name is a filesystem path; when false, it is a bare name in the
	            // app-private files directory.
	            if (aMitVollPfad){
	              stream = new FileInputStream (aPfad_Name);
	            }
	            else {
	              stream = aContext.openFileInput (aPfad_Name);
	            }
	          
 	           
	           BufferedReader reader = new BufferedReader(new InputStreamReader(stream,aCharSet));
	           String zeile;
	           while ((zeile = reader.readLine()) != null){
	            	 Datei_String += zeile;
	            }  
	           reader.close();  
	           stream.close(); 
	           
	        } catch (Exception e) {
	       }    
	        return Datei_String;
	}

	public static String Textdatei_lesen_as_String(Context aContext,String aPfad_Name,boolean aMitVollPfad){
		return Textdatei_lesen_as_String(aContext,aPfad_Name,aMitVollPfad,Charset.forName("UTF-8"));
	}
	
	/**
	 * Returns one entry per line with line endings stripped; on failure the list holds the lines
	 * read before it, and is empty for a missing file.
	 */
	public static ArrayList<String> Textdatei_lesen(Context aContext,String aPfad_Name,boolean aMitVollPfad,Charset aCharSet){
		ArrayList<String> Text = new ArrayList<String>();
	       try { 
	           FileInputStream stream;
	            if (aMitVollPfad){
	              stream = new FileInputStream (aPfad_Name);
	            }
	            else {
	              stream = aContext.openFileInput (aPfad_Name);
	            }
          
 	           
	           BufferedReader reader = new BufferedReader(new InputStreamReader(stream,aCharSet));
	           String zeile;
	           while ((zeile = reader.readLine()) != null){
	            	Text.add(zeile);
	            }  
	           reader.close();  
	           stream.close(); 
	           
	        } catch (Exception e) {
	       }    
	        return Text;
	}
	
	public static ArrayList<String> Textdatei_lesen(Context aContext,String aPfad_Name,boolean aMitVollPfad){
		return Textdatei_lesen(aContext,aPfad_Name,aMitVollPfad,Charset.forName("UTF-8"));
	}
	
	/**
	 * Reads a raw resource as UTF-8, one entry per line; an unknown ID throws inside the try, so
	 * the result is an empty list.
	 */
	public static ArrayList<String> Textdatei_lesen_Raw(Context aContext,int aRaw_Ressourcen_ID){
		ArrayList<String> Text = new ArrayList<String>();
		try { 
	        InputStream rawResource = aContext.getResources().openRawResource(aRaw_Ressourcen_ID);
            InputStreamReader inputReader = new InputStreamReader(rawResource,Charset.forName("UTF-8")); 
            BufferedReader reader = new BufferedReader(inputReader); 
            String zeile;
            while ((zeile = reader.readLine()) != null){
           	 Text.add(zeile);
            }
            reader.close();
            inputReader.close();
        } 
       catch (Exception e)
       {    
       }
	return Text;
	}

	public static ArrayList<String> Textdatei_lesen_Raw(Context aContext,String aRaw_Ressourcen_Name){
	// getIdentifier returns 0 when no raw resource has that name, and the ID-based reader then
	// returns an empty list.
	int resourceId = aContext.getResources().getIdentifier(aRaw_Ressourcen_Name, "raw", aContext.getPackageName());
	return Textdatei_lesen_Raw(aContext,resourceId);
	}
	
	/**
	 * Passes a null context with output off, so failures are only logged and no dialog is needed.
	 */
	public static boolean copyFile(String aSource,String aDestination) {
		return copyFile(null, new File(aSource),new File(aDestination),false);
	}
	  
	public static boolean copyFile(File aSource,File aDestination) {
		return copyFile(null, aSource,aDestination,false);
	}
	  
	/**
	 * Overwrites aDestination with aSource through one channel transfer; try-with-resources closes
	 * both streams on success and on failure. A dialog is shown only when aMitAusgabe is true, the
	 * message passes Tools.isNotLengthOrNulll and a context was given.
	 */
	public static boolean copyFile(Context aContext,File aSource,File aDestination,boolean aMitAusgabe) {

	  try (FileInputStream fis  = new FileInputStream(aSource);
		FileOutputStream fos = new FileOutputStream(aDestination)) {
	    FileChannel in  = fis.getChannel();
	    FileChannel out = fos.getChannel();
	    in.transferTo(0, in.size(), out);
	    if (in != null) in.close();
	    if (out != null) out.close();
	    return true;        
	  } catch (Exception ex) {
		Log.e("DiskCopy.copy","Failure");
		if(Tools.isNotLengthOrNulll(ex.getMessage())) Log.e("DiskCopy.copy",ex.getMessage());
		if(aMitAusgabe && Tools.isNotLengthOrNulll(ex.getMessage())) {
        	new DialogBox(aContext,"Failure",ex.getMessage());
		}
		return false;
	  }
	}
	
	/**
	 * Also returns true for a directory at that path.
	 */
	public static boolean File_exits(String aPfad_File){
	try {
	File file = new File(aPfad_File);
	if (file.exists()) return true;
	return false;
	}
	catch (Exception e){
    return false;
    }
	
	}
	
	/**
	 * Checks by actually opening the app-private file; any exception, including a missing file,
	 * gives false.
	 */
	public static boolean File_exits_internal(Context aContext,String aDateiname){
        FileInputStream fis;
        try {
             fis = aContext.openFileInput(aDateiname);
             fis.close();
             return fis != null;
            }
            catch (Exception e)
            {
             return false;
           }
	}
	
	/**
	 * Paths not already containing the external storage root get it prepended, so "/MyApp/data"
	 * becomes the root plus "/MyApp/data"; a null path throws and returns false.
	 */
	public static boolean isDirectoryAvailable(String aPfad,boolean aAnlegen){
    	try {
    		if(!aPfad.contains(Environment.getExternalStorageDirectory().toString())){
    		 aPfad = Environment.getExternalStorageDirectory()+ aPfad;
    		}	
    	
    		return isDirectoryAvailableIntern(aPfad,aAnlegen);
    	}catch (Exception e){
    		return false;
    	}
    }

	/**
	 * Walks the path one component at a time, creating each missing level when aAnlegen is set.
	 * The result reflects only the last component: "/a/b" with a present and b missing returns
	 * false without creating anything. Empty components from leading or doubled slashes are
	 * skipped, so "" returns false.
	 */
	public static boolean isDirectoryAvailableIntern(String aPfad,boolean aAnlegen){
    	String mPfad="";
    	boolean mExist=false;
    	String[] mPfadbestandteil = aPfad.split("/");

    	for(int mPB=0;mPB<mPfadbestandteil.length;mPB++){

    		if(mPfadbestandteil[mPB].length()>0){

    			// For "/a/b" this builds "/a/" and then "/a//b/"; File normalizes the doubled
    			// slash.
    			mPfad+="/"+mPfadbestandteil[mPB] + "/";

    			File neuer_Ordner = new File(mPfad);
    			if(neuer_Ordner.exists()){
    				mExist=true;
    			}
    			else{
    				mExist=false;
    				if(aAnlegen){
    					mExist=neuer_Ordner.mkdir();
    					if(mExist) Log.e("DIskTool","Created "+neuer_Ordner.toString());
    				}
    			}
    		}
    	}

    	return mExist;
    }
    
	/**
	 * Deletes only the direct children before the directory itself; a child directory that still
	 * has content stays, so the final delete returns false. A path that is not a directory makes
	 * listFiles return null, which throws here and gives false.
	 */
	public static boolean deleteDirectory(String aPfad) {
	 
        try{
        	File directory = new File(aPfad);
        	File[] files = directory.listFiles();
                for (int i = 0; i < files.length; i++) {
                	File dfile = new File(files[i].getPath());
                	dfile.delete();
                }
        	return directory.delete();
        }
        catch (Exception e){
        return false;
        }
	}

	
	/**
	 * Directories go through deleteDirectory; anything else, including a missing path, uses
	 * File.delete, which returns false when nothing was removed.
	 */
	public static boolean deleteFileOrDirectory(String aFile) {
	try {
	 File dfile = new File(aFile);
	 if (dfile.isDirectory()){
	 return deleteDirectory(aFile);
	 }
	 return dfile.delete();
	}
	catch (Exception e){
	 return false;
	}
	}
	
	/**
	 * Paths containing "/sdcard/" or "/storage/" are used as given, and others are placed under
	 * the external storage root. For example, "log.txt" becomes the root plus "/log.txt".
	 */
	public static void LogDatei_Starten(String aLogDateiPfad_Name){
       if (aLogDateiPfad_Name.contains("/sdcard/")||aLogDateiPfad_Name.contains("/storage/")) 
           mActualLogDatei = aLogDateiPfad_Name;
        else
           mActualLogDatei = Environment.getExternalStorageDirectory() + "/" + aLogDateiPfad_Name;
      
      // A new list is created, so remarks from an earlier log are not written into this file.
      mLogDateiArrayList = new ArrayList<String>();
      mLogDateiOffen = true;
    }
	
	
	/**
	 * Same path rule as the one-argument version; when aMitAusgabe is set, a dialog shows the
	 * resolved location.
	 */
	public static void LogDatei_Starten(Context aContext,String aLogDateiPfad_Name,boolean aMitAusgabe){
       if (aLogDateiPfad_Name.contains("/sdcard/")||aLogDateiPfad_Name.contains("/storage/")) 
           mActualLogDatei = aLogDateiPfad_Name;
           else mActualLogDatei = Environment.getExternalStorageDirectory() + "/" + aLogDateiPfad_Name;
      if (aMitAusgabe){
    	  new DialogBox(aContext,"Information","Loaction: \n"+mActualLogDatei); 
      }
      
      mLogDateiArrayList = new ArrayList<String>();
      mLogDateiOffen = true;
    }
	
	/**
	 * Falls back to "LogDatei.txt" under external storage when no log is open. Each call rewrites
	 * the whole file with every remark so far, so the work grows with the number of remarks.
	 */
	public static void LogDatei_SaveRemark(Context aContext,String aRemark){
       if (!mLogDateiOffen){
        LogDatei_Starten("LogDatei.txt");
       } 
       
       mLogDateiArrayList.add(aRemark); 
       Textdatei_schreiben_File(aContext,mActualLogDatei,mLogDateiArrayList);
    
    }
}
