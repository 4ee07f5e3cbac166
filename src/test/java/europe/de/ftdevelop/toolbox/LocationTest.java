/*
 * Starts each location class, checks that its progress dialog is up, sends a fixed location
 * through the shadow LocationManager and waits until the dialog closes. The callback result goes
 * into the volatile found field or into a one-element flag array, and the test checks it after
 * waitFor has run the main looper. A final test cancels every wait through its dialog, then checks
 * that no thread is still running inside these classes and that a later fix no longer reaches a
 * callback.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** GPS_DialogBox, GPS_Finder and Network_Location wait with a progress dialog until a location arrives. */
public class LocationTest extends ToolboxTestBase
{
	private LocationManager manager;
	/**
	 * Volatile because the callbacks may run on other threads while the test thread polls.
	 */
	private volatile Location found = null;

	@Before
	public void grantLocation()
	{
		// Both location permissions are granted before each test so the classes under test can ask
		// for updates.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	private Dialog progress()
	{
		return ShadowDialog.getLatestDialog();
	}

	private Location arrives(String provider) throws InterruptedException
	{
		// Checks that the wait dialog is up, sends a fixed location and gives the dialog up to
		// five seconds to close.
		assertTrue(progress().isShowing());
		Location location = new Location(provider);
		location.setLatitude(50.03);
		location.setLongitude(8.57);
		shadowOf(manager).simulateLocation(location);
		assertTrue(waitFor(() -> !progress().isShowing()));
		return location;
	}

	@Test
	public void gpsDialogBoxCallsBackWithTheLocation() throws Exception
	{
		// The dialog box listens to the network provider here, so the location is sent from that
		// provider.
		new GPS_DialogBox(context, aLocation -> found = aLocation).get();
		Location location = arrives(LocationManager.NETWORK_PROVIDER);
		assertEquals(location.getLatitude(), found.getLatitude(), 0);
		// The static flag is cleared once a location has been found.
		assertFalse(GPS_DialogBox.GPS_noch_nicht_gefunden);
	}

	@Test
	public void gpsFinderReportsTheSignal() throws Exception
	{
		final boolean[] signal = {false};
		new GPS_Finder(context, manager, () -> signal[0] = true).Start_GPS();
		arrives(LocationManager.GPS_PROVIDER);
		assertTrue(waitFor(() -> signal[0]));
	}

	@Test
	public void networkLocationCallsBackWithTheLocation() throws Exception
	{
		new Network_Location(context, location -> found = location);
		Location location = arrives(LocationManager.NETWORK_PROVIDER);
		assertEquals(location.getLongitude(), found.getLongitude(), 0);
	}

	@Test
	public void cancelEndsEachWait() throws Exception
	{
		final boolean[] signal = {false};
		new GPS_Finder(context, manager, () -> signal[0] = true).Start_GPS();
		// Each wait is cancelled through its progress dialog right after it starts.
		progress().cancel();
		new GPS_DialogBox(context, aLocation -> found = aLocation).get();
		progress().cancel();
		new Network_Location(context, location -> found = location);
		progress().cancel();
		idle();
		// Passes only when no live thread has any of the three classes on its stack, meaning every
		// cancelled wait has ended.
		assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> Arrays.toString(thread.getStackTrace()).matches(".*(GPS_Finder|GPS_DialogBox|Network_Location).*"))));
		// A GPS fix sent after cancelling must no longer reach the finder's callback.
		shadowOf(manager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
		idle();
		assertFalse(signal[0]);
	}
}
