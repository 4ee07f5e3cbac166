/*
 * Shows a spinner dialog while waiting for the first GPS fix, then notifies a listener. Start_GPS
 * registers a one-shot location listener and a cancel handler, and both clear the shared volatile
 * flag. A background thread spins until that flag clears. If the dialog is still showing, it
 * dismisses it and calls the listener, so cancelling ends the wait without a callback.
 */
package europe.de.ftdevelop.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.Toast;

public class GPS_Finder {

	ProgressDialog progressDialog = null;
	
	Context context = null;
	
	/**
	 * Cleared from the location callback or the cancel handler and read by the waiting thread,
	 * hence volatile so that thread sees the write.
	 */
	volatile boolean GPS_noch_nicht_gefunden = true;
	
	public GPS_Finder(Context context, LocationManager location_manager, OnGPS_SignalFound OnGPS_SignalFound_Listener) {
		this.context = context;
		this.onGPS_SignalFound_Listener =OnGPS_SignalFound_Listener;
		this.location_manager = location_manager;
	}

	LocationManager location_manager = null;
	
	public void Start_GPS()
	{
		// Reset first so a repeated Start_GPS waits for a new fix instead of ending the wait at
		// once.
		GPS_noch_nicht_gefunden = true;
		final LocationListener mGPS_Listener = new LocationListener() {
			
			@Override
			public void onLocationChanged(Location location) {
				GPS_noch_nicht_gefunden = false;
				// Unregisters itself on the first fix, so exactly one location ends the wait.
				location_manager.removeUpdates(this);
			}
		};
		// Zero minimum time and distance, so the first fix the GPS provider delivers is accepted.
		location_manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mGPS_Listener);
		
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Searching for GPS signal");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				Toast.makeText(context, "Search was canceled", Toast.LENGTH_SHORT).show();
				// Stops updates and clears the flag so the waiting thread leaves its loop; the
				// dialog is already closed, so no callback follows.
				location_manager.removeUpdates(mGPS_Listener);
				GPS_noch_nicht_gefunden = false;
			}
		});
		progressDialog.show();
		
		try
		{
			
			
			Thread thread = new Thread() {
				public void run() {
					
					// wait until a signal has been found
					while(GPS_noch_nicht_gefunden) {};
					
					// canceled: the dialog is closed already, no signal to report
					if (!progressDialog.isShowing()) return;
					progressDialog.dismiss();
					OnGPS_SignalFound(null);
				}
			}; 
			thread.start();

		}
		catch (Exception e) {
		}
	}

	
	/**
	 * The Location argument is not forwarded; listeners learn only that a fix arrived.
	 */
	public void OnGPS_SignalFound(Location loc)
	{
		if (onGPS_SignalFound_Listener!=null)
		{
			onGPS_SignalFound_Listener.onGPS_SignalFound();			
		}
		
	}

	OnGPS_SignalFound onGPS_SignalFound_Listener;
	public interface OnGPS_SignalFound {
		public void onGPS_SignalFound();		
	}
}
