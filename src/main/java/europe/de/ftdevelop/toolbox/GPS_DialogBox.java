/*
 * Requests location updates from the network provider, shows a cancellable "Searching" spinner,
 * and hands the first location to the caller's MLocationListener. A background thread spins on the
 * static volatile flag GPS_noch_nicht_gefunden. When a location arrives or the user cancels, the
 * flag is cleared, and the thread dismisses the spinner and unregisters the updates. Because the
 * flag is static, all instances share it.
 */
package europe.de.ftdevelop.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

public class GPS_DialogBox {

 /**
  * Written by the location callback and the cancel handler and read by the waiting thread;
  * volatile makes each write visible to that thread.
  */
 public static volatile boolean GPS_noch_nicht_gefunden;
 private ProgressDialog progressDialog;
 
 public interface MLocationListener{
	  public void LocationChanged(Location aLocation); 
 }
 
 private Context _context=null;
 private MLocationListener mLocationListener=null;
 /**
  * Assigned only in get(), so remove_listener checks it for null.
  */
 private LocationManager location_manager;
 
	  public GPS_DialogBox(Context aContext,MLocationListener aMLocationListener){
	    mLocationListener = aMLocationListener;
	    _context = aContext;
      }
	  
	  public void get(){

			location_manager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
			// A minimum time and distance of 0 deliver every update; callbacks arrive on the
			// calling thread's Looper, so get() must run on a thread that has one.
			location_manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, location_listener);
			
			progressDialog = new ProgressDialog(_context);
			progressDialog.setTitle("Searching for GPS signal");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);		
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		 
					
					public void onCancel(DialogInterface arg0) {			 
					    Toast.makeText(_context, "GPS Signal search was canceled", Toast.LENGTH_SHORT).show();			 
						// Listener entfernen			 
						location_manager.removeUpdates(location_listener);
						// Clearing the flag lets the waiting thread exit, dismiss the spinner and
						// remove the updates again.
						GPS_noch_nicht_gefunden=false;
					}
				});
		 
				// Set before the waiting thread starts, so its loop does not end at once.
				GPS_noch_nicht_gefunden=true;
			    progressDialog.show();
		 
				try {
					// Wait until a location arrives, then close the dialog
					new Thread() {
						public void run() {
							while (GPS_noch_nicht_gefunden) {};
							
							progressDialog.dismiss();
							remove_listener();
						}
					}.start();
		 
				} catch (Exception e) {
				}
		}
		 
		/**
		 * Safe to call before get(), because it does nothing until a LocationManager exists.
		 */
		public void remove_listener() {
			if (location_manager!=null) location_manager.removeUpdates(location_listener);
		}

		/**
		 * Forwards the location and unregisters; without a caller listener the updates are still
		 * removed by the waiting thread once the flag clears.
		 */
		public void MLocationListener (Location aLocation){
			if(mLocationListener!=null){
				mLocationListener.LocationChanged(aLocation);
		    	 location_manager.removeUpdates(location_listener);
            }
		}
	  
	  private LocationListener location_listener = new LocationListener() {
	  	 
	  	 public void onStatusChanged(String provider, int status, Bundle extras) {}
		  
	  	 /** Called when the location has changed.  */
	  	 public void onLocationChanged(Location location) {
	  		 // The flag is cleared before forwarding, so the waiting thread ends even if the
	  		 // caller's listener throws.
	  		 GPS_DialogBox.GPS_noch_nicht_gefunden=false; 
             MLocationListener(location);
	  	 }
		  
	  	 public void onProviderEnabled(String provider) {}
		  
	  	 public void onProviderDisabled(String provider) {}
     };
 
}
