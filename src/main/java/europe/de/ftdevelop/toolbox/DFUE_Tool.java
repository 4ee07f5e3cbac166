/*
 * Checks whether a mobile, Wi-Fi or WiMAX network is connected, and downloads a URL into a local
 * file. FileDownload_Thread stores the completion listener and a progress dialog in static fields,
 * shows the dialog, then runs FileDownload on a new thread. FileDownload dismisses the dialog on
 * both success and failure, but calls the listener only on success. Because that state is static,
 * a second download started before the first ends replaces both the dialog and the listener.
 */
package europe.de.ftdevelop.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.net.URL;

public class DFUE_Tool {

	/**
	 * Created and shown by FileDownload_Thread and dismissed by FileDownload; stays null when
	 * FileDownload is called directly without the thread wrapper.
	 */
	private static ProgressDialog mProgressDialog = null;
	
	public interface OnFileDownloadCompleted{
		public void FileDownloadCompleted();
	}
	
	/**
	 * Each FileDownload_Thread call replaces this, so only the most recently passed listener is
	 * notified.
	 */
	public static OnFileDownloadCompleted onFileDownloadCompleted=null;
	
	/**
	 * Returns true as soon as any one of the three network types reports a connection; any failure
	 * counts as not connected.
	 */
	public static boolean DFUE_verfuegbar(Context aContext){

		try{
			ConnectivityManager connManager = (ConnectivityManager)  aContext.getSystemService(Context.CONNECTIVITY_SERVICE);

			boolean mobileNetwork = false;


			// Each type is queried in its own try block, so a lookup that throws for one type
			// leaves only that flag false and the other types are still checked.
			try {
			mobileNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
			}
			catch (Exception fe){}
			
			boolean WifiNetwork = false;

			try {
			WifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
			}
			catch (Exception fe){}
			
			
			boolean wimaxNetwork = false;
			
			try {
			wimaxNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX).isConnected();
			}
			catch (Exception fe){}
			
			if(mobileNetwork || WifiNetwork || wimaxNetwork){
				return true;
			}
			else
			return false;
			
		}
		catch (Exception e){
			// Reached when the outer step fails, for example the connectivity service lookup
			// itself.
			return false;
		}
	}
	
	/**
	 * Blocks until the whole stream is copied, so call it off the main thread; any exception is
	 * logged, and the method returns without calling the listener.
	 */
	public static void FileDownload(Context aContext,String aSource,String aDestination){

		  try {
	            URL url = new URL(aSource);

	            BufferedInputStream input = new BufferedInputStream(url.openStream());
	            FileOutputStream fileOutput = new FileOutputStream(aDestination);

	            BufferedOutputStream bufferedOutput = new BufferedOutputStream(fileOutput, 1024);
	            
	            byte data[] = new byte[1024];
	            int count;
	      
	            // The loop copies 1024-byte chunks and ends when read returns -1 at end of stream.
	            while ((count = input.read(data, 0, 1024)) >= 0) {
	            	bufferedOutput.write(data, 0, count);
	            }
	        
	            fileOutput.flush();
	            bufferedOutput.flush();
	            
	            fileOutput.close();
	            bufferedOutput.close();
	            
	            input.close();
	                      
	        } catch (Exception e) {
	        	Log.e("DFUE", "Exception beim Download ");
	        	if (mProgressDialog!=null) mProgressDialog.dismiss();
	        	return;
	        }
		  // Runs on the worker thread, not the UI thread, so the listener must switch threads
		  // before touching views.
		  FileDownloadCompleted();
          if (mProgressDialog!=null) mProgressDialog.dismiss();
	       
	}
	
	/**
	 * The listener and dialog are set before the thread starts, so FileDownload already sees them
	 * when it runs.
	 */
	public static void FileDownload_Thread(final Context aContext,final String aSource,final String aDestination,OnFileDownloadCompleted aOnFileDownloadCompleted){

		onFileDownloadCompleted=aOnFileDownloadCompleted;
    	mProgressDialog = new ProgressDialog(aContext);  
        mProgressDialog.setTitle("Downloading....");   
        mProgressDialog.show();      
 
		Thread tr = new Thread(new Runnable() {          
          public void run() {
          // A plain Thread has no Looper; preparing one lets code run on this thread, including
          // the completion listener, create Handler-based objects.
          Looper.prepare(); 
				   DFUE_Tool.FileDownload(aContext, aSource, aDestination);
  	          }        
        });       
        tr.start();
	}

	/**
	 * Ends without effect when no listener was passed.
	 */
	private static void FileDownloadCompleted(){
		if (onFileDownloadCompleted!=null){
			onFileDownloadCompleted.FileDownloadCompleted();
		}
	}
}
