/*
 * Requests updates from the Android network location provider as soon as it is constructed, shows
 * a cancellable spinner dialog while waiting, and passes the first location received to a
 * LocationFound_Listener. The volatile flag Gefunden connects the parts: a location or a cancel
 * sets it, and a background thread that loops until it is set then dismisses the dialog. Updates
 * are removed after the first fix or on cancel.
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

public class Network_Location {
	
	private LocationManager NetWork_manager;
	private Context context;
	/**
	 * Volatile so the waiting thread sees the write made by the location callback or the cancel
	 * handler.
	 */
	private volatile boolean Gefunden = false;
	public LocationFound_Listener locationfound_Listener;
	private ProgressDialog progressDialog = null;
	
	
	public Network_Location(Context context,LocationFound_Listener locationfound_Listener)
	{
		this.context = context;
		this.locationfound_Listener = locationfound_Listener;
		Start();
	}
	
	/**
	 * Can be called again: it clears the flag, registers the listener anew and opens a fresh
	 * dialog and waiting thread. Minimum time and distance 0 ask for updates as often as the
	 * provider delivers them.
	 */
	public void Start()
	{		
		Gefunden = false;
		NetWork_manager  = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		NetWork_manager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0,
				NetworkLocation_Listener);
		
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Searching for network signal...");
		progressDialog.setMessage("3G or WiFi required.");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			@Override
			public void onCancel(DialogInterface arg0) {
				Toast.makeText(context, "Search was canceled",Toast.LENGTH_SHORT).show();
				NetWork_manager.removeUpdates(NetworkLocation_Listener);
				Gefunden = true;
			}});
		
       // Runs on its own thread and spins on the flag, then dismisses the dialog.
       Runnable task = new Runnable()
       {

		@Override
		public void run() {
			while(Gefunden == false); //Warte bis gefunden wurde.
			progressDialog.dismiss();
		}
       
       };
       progressDialog.show();
       try
        {
        	Thread thread = new Thread(task);
            thread.start();
        }
        catch(Exception ex) {}
    
	}
	
	
	/**
	 * Sets the flag first so the waiting thread can dismiss the dialog, forwards the location,
	 * then unregisters itself.
	 */
	private LocationListener NetworkLocation_Listener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			Gefunden = true;
			Location_Found(location);
			NetWork_manager.removeUpdates(NetworkLocation_Listener);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

	};
	
	
	
	/**
	 * Does nothing when no listener was given.
	 */
	public void Location_Found(Location location)
	{
		if(locationfound_Listener != null)
		{
			locationfound_Listener.Location_Found(location);
		}
	}
	
	public interface LocationFound_Listener{
		void Location_Found(Location location);
	}

}
