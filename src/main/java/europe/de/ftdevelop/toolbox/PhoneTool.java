/*
 * Static helpers that change device-wide phone state for a given Context. They switch mobile data
 * through reflection on the connectivity service, toggle airplane mode and read or set the ringer
 * through the settings provider and AudioManager, and save and overwrite the screen timeout and
 * auto-rotation settings. The methods share no state. Lock_Screen_Orientation and
 * Free_Screen_Orientation form a pair: the int array the first returns is what the second writes
 * back.
 */
package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PhoneTool 
{
	
	

	public static void Set_DataMode( Context context, boolean ON_OFF)
	{
		try 
		{
	        ConnectivityManager dataManager;
	        dataManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        // The hidden setter lives on the internal service object behind the manager
	        Field serviceField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
	        serviceField.setAccessible(true);
	        // Reads the private field's value from this manager instance; the setter is then
	        // looked up on that object's own runtime class, not on the manager.
	        Object service = serviceField.get(dataManager);
	        // getDeclaredMethod only finds a method declared on that exact class, not one it
	        // inherits.
	        Method dataMtd = Class.forName(service.getClass().getName())
	                .getDeclaredMethod("setMobileDataEnabled", boolean.class);
	        dataMtd.setAccessible(true);
	        dataMtd.invoke(service, ON_OFF); 
		}
	    catch (Exception ex)
	    { 
	        // Every failure, from a missing field or method to a rejected invocation, ends here
	        // with only a log line, so callers get no sign that the change did not happen.
	        Log.e("PhoneTool", "try-catch");
	    }
	}

	public static void Set_AirplaneMode_On_OFF(Context context) 
	{
		// A missing setting counts as 0, so the first call on such a device writes 1.
		boolean isAirplaneModeOn = Settings.System.getInt(context.getContentResolver(),
	    Settings.System.AIRPLANE_MODE_ON, 0) == 1;

		Settings.System.putInt(context.getContentResolver(),
	    Settings.System.AIRPLANE_MODE_ON, isAirplaneModeOn ? 0 : 1);

		// The broadcast carries the new state. Example: if the setting was 1, 0 is written and the
		// state extra is false.
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", !isAirplaneModeOn);
		context.sendBroadcast(intent);
   }

	
	public static boolean SilentMode(Context context)
	{  
		AudioManager manager =(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	    // Only RINGER_MODE_SILENT yields true; vibrate and normal modes both return false.
	    if (manager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
	    	return true;
	    else return false;
	            
	}

	public static void SetRingMode(Context context, int mode)
	{   
		AudioManager manager =( AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	    // mode goes straight to AudioManager, so it should be one of its RINGER_MODE_ constants.
	    manager.setRingerMode(mode);
	}


	
	
	
	/**
	 * Returns the previous values:<br> 
	 * 1. Value == screen off timeout<br>
	 * 2. Value == accelerometer rotation (0=off 1=on)<br>
	 * 
	 * You need to set permission 'uses-permission android:name="android.permission.WRITE_SETTINGS" />' in Manifest
	 * */
	public static int[] Lock_Screen_Orientation(Context context)
	{
		
		int[] returnValues = new int[2];

		
		// Fallback results are kept when a read fails: 6000 for the timeout and 0 for rotation.
		returnValues[0] = 6000; 
		returnValues[1] = 0;
		try
		{
			// getInt without a default throws when the setting is missing, which leaves both
			// entries at their fallbacks. If a later write fails, the values read so far are still
			// returned.
			returnValues[0] = android.provider.Settings.System.getInt(context.getContentResolver() ,android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			android.provider.Settings.System.putInt(context.getContentResolver(),
			         android.provider.Settings.System.SCREEN_OFF_TIMEOUT , -1);
		
			// Rotation is read with a default of 0, and the setting is then forced to 0.
			returnValues[1] = android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0); 
			android.provider.Settings.System.putInt(context.getContentResolver(),
			         android.provider.Settings.System.ACCELEROMETER_ROTATION , 0);
		}
		
		catch(Exception e)
		{
			// Shown for any failed read or write; the array is returned either way.
			Toast.makeText(context, "Setting exception", Toast.LENGTH_SHORT).show();
		}
		return returnValues;	

	}
	
	/**
	 * Restores the values returned by Lock_Screen_Orientation:<br> 
	 * 1. Value == screen off timeout<br>
	 * 2. Value == accelerometer rotation (0=off 1=on)<br>
	 * 
	 * You need to set permission 'uses-permission android:name="android.permission.WRITE_SETTINGS" />' in Manifest
	 * */
	public static void Free_Screen_Orientation(Context context, int[] returnValues)
	{


		try
		{
			// returnValues needs at least two entries. A null or shorter array throws inside the
			// try and only triggers the toast.
			android.provider.Settings.System.putInt(context.getContentResolver(),
			         android.provider.Settings.System.SCREEN_OFF_TIMEOUT , returnValues[0]);

			android.provider.Settings.System.putInt(context.getContentResolver(),
			         android.provider.Settings.System.ACCELEROMETER_ROTATION , returnValues[1]);

		}
		
		catch(Exception e)
		{
			Toast.makeText(context, "Setting exception", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	
	
	
	
}
