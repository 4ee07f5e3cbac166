/*
 * Drives the backup screen end to end. An aircraft is saved from the main page, menu 700 opens
 * Backup, and the test backs up, renames by long tap, restores by tap, deletes and switches the
 * file-name pattern. Files in the backup folder are removed after each test so that the counts
 * start from zero.
 */
package europe.de.ftdevelop.aviation.uplift;

import static europe.de.ftdevelop.toolbox.ToolboxTestBase.*;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class BackupTest extends UpliftTestBase
{
	private Backup backup;
	private ListView list;

	@After
	public void deleteBackups()
	{
		for (File file : new File(Backup.BACKUP_DIR_DB).listFiles())
			file.delete();
	}

	private String[] backups()
	{
		return new File(Backup.BACKUP_DIR_DB).list();
	}

	/**
	 * lang chooses a long tap, which offers rename (choice 1) and delete (choice 0), over a plain
	 * tap, which asks to restore; both act on row 0.
	 */
	private void tap(boolean lang)
	{
		if (lang)
			list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		else
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idle();
	}

	@Test
	public void backsUpRenamesRestoresAndDeletesTheAircraftDatabase()
	{
		launch();
		menu(200);
		input("D-ABCD");
		menu(700);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Backup.class.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		backup = Robolectric.buildActivity(Backup.class, intent).setup().get();
		list = (ListView) backup.findViewById(R.id.Logbook_Backup_Tabelle_ListView);

		backup.findViewById(R.id.LogBook_Backup_Backup_Button).performClick();
		assertEquals(1, backups().length);
		assertTrue(backups()[0].matches("\\d{4}-\\d{2}-\\d{2}_\\d{4}_aircraftvalues\\.db"));
		assertEquals(1, list.getCount());

		tap(true);
		pick(1);
		input("alt.db");
		assertArrayEquals(new String[] {"alt.db"}, backups());

		// Deleting the live database first shows that the registration found afterwards can only
		// come from the restored backup.
		DB.delete();
		tap(false);
		yes();
		assertTrue(DBAircraft.RegistrationExists(backup, "D-ABCD"));
		Intent restart = shadowOf(backup).getNextStartedActivity();
		assertEquals(Uplift_MainPage.class.getName(), restart.getComponent().getClassName());
		assertTrue(backup.isFinishing());

		tap(true);
		pick(0);
		yes();
		assertEquals(0, backups().length);

		// Menu 200 on the backup screen with choice 1 switches new backup names from the dashed
		// pattern to the dotted one checked below.
		shadowOf(backup).clickMenuItem(200);
		pick(1);
		backup.findViewById(R.id.LogBook_Backup_Backup_Button).performClick();
		assertTrue(backups()[0].matches("\\d{2}\\.\\d{2}\\.\\d{2}_\\d{4}_aircraftvalues\\.db"));
	}
}
