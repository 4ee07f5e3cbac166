/*
 * Calls PhoneTool against the activity and checks the system settings, broadcasts and ringer mode
 * through Robolectric. Lock_Screen_Orientation returns the timeout and rotation values it
 * replaced, and Free_Screen_Orientation takes that pair back to restore them.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhoneToolTest extends ToolboxTestBase
{
	@Test
	public void togglesAirplaneModeAndSetsRingMode()
	{
		ContentResolver settings = activity.getContentResolver();
		// Each call flips the stored setting and broadcasts the change with the new state as an
		// extra.
		PhoneTool.Set_AirplaneMode_On_OFF(activity);
		assertEquals(1, Settings.System.getInt(settings, Settings.System.AIRPLANE_MODE_ON, 0));
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getBooleanExtra("state", false));
		PhoneTool.Set_AirplaneMode_On_OFF(activity);
		assertEquals(0, Settings.System.getInt(settings, Settings.System.AIRPLANE_MODE_ON, 1));

		// SilentMode reads back the ringer mode that SetRingMode set.
		PhoneTool.SetRingMode(activity, AudioManager.RINGER_MODE_SILENT);
		assertTrue(PhoneTool.SilentMode(activity));
		PhoneTool.SetRingMode(activity, AudioManager.RINGER_MODE_NORMAL);
		assertFalse(PhoneTool.SilentMode(activity));
	}

	@Test
	public void locksScreenTimeoutAndRotationAndRestoresThem()
	{
		ContentResolver settings = activity.getContentResolver();
		// With no timeout setting stored, reading it fails, a toast is shown and a fallback pair
		// is returned.
		int[] before = PhoneTool.Lock_Screen_Orientation(activity);
		assertEquals("Setting exception", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new int[] {6000, 0}, before);

		Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		Settings.System.putInt(settings, Settings.System.ACCELEROMETER_ROTATION, 1);
		// The pair holds the old timeout and rotation flag; the call then stores -1 as the timeout
		// and turns auto-rotation off.
		before = PhoneTool.Lock_Screen_Orientation(activity);
		assertArrayEquals(new int[] {30000, 1}, before);
		assertEquals(-1, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals(0, Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION, 1));

		// Passing the saved pair back writes both old values again.
		PhoneTool.Free_Screen_Orientation(activity, before);
		assertEquals(30000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals(1, Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION, 0));
	}
}
