/*
 * Writes, reads, copies and deletes files through DiskTool's static methods, on internal storage,
 * in a temporary folder and on external storage. Each test checks results by reading the files
 * back or by checking the file system directly. Files on external storage are deleted at the end,
 * so later runs start empty. A write to an invalid target is expected to report through a dialog.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public class DiskToolTest extends ToolboxTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The umlaut and the sharp s show whether the charset passed in is the one used for both
	 * writing and reading.
	 */
	private final ArrayList<String> lines = new ArrayList<>(Arrays.asList("EDDF", "Größe"));

	@Test
	public void writesAndReadsTextFiles()
	{
		assertTrue(DiskTool.Textdatei_schreiben(context, "notes.txt", lines));
		// A single string written after the list is appended, since reading back yields all three
		// lines.
		assertTrue(DiskTool.Textdatei_schreiben(context, "notes.txt", "EDDM"));
		// With false the name is read from the app's internal files, while the calls below pass
		// true with a full path.
		assertEquals(Arrays.asList("EDDF", "Größe", "EDDM"), DiskTool.Textdatei_lesen(context, "notes.txt", false));
		assertTrue(DiskTool.File_exits_internal(context, "notes.txt"));
		assertFalse(DiskTool.File_exits_internal(context, "none.txt"));

		String path = folder.getRoot() + "/latin.txt";
		Charset latin = Charset.forName("ISO-8859-1");
		assertTrue(DiskTool.Textdatei_schreiben_File(context, path, lines, latin));
		// In ISO-8859-1 each of the nine characters is one byte, so eleven bytes leave two for the
		// line breaks after the two lines.
		assertEquals(11, new File(path).length());
		// Read as one string, the lines come back joined with no separator.
		assertEquals("EDDFGröße", DiskTool.Textdatei_lesen_as_String(context, path, true, latin));
		assertTrue(DiskTool.Textdatei_schreiben_File(context, path, "Ä", latin));
		// Writing by path replaces the file instead of appending, so only the new line is left.
		assertEquals(Arrays.asList("Ä"), DiskTool.Textdatei_lesen(context, path, true, latin));

		assertTrue(DiskTool.Textdatei_schreiben_File(context, folder.getRoot().getPath(), "full.txt", lines));
		assertEquals("EDDFGröße", DiskTool.Textdatei_lesen_as_String(context, folder.getRoot() + "/full.txt", true));

		DiskTool.Textdatei_schreiben_external(context, "ext.txt", lines);
		File external = new File(Environment.getExternalStorageDirectory(), "ext.txt");
		assertEquals(lines, DiskTool.Textdatei_lesen(context, external.getPath(), true));
		external.delete();

		// A directory as the target makes the write fail, and the failure is shown as a dialog
		// message.
		assertFalse(DiskTool.Textdatei_schreiben_File(context, folder.getRoot().getPath(), lines));
		assertTrue(message().startsWith("Couldn´t write the data"));
	}

	@Test
	public void copiesCreatesAndDeletes() throws Exception
	{
		String root = folder.getRoot().getPath();
		// Without the create flag a missing directory is only reported; with it the whole nested
		// path is made.
		assertFalse(DiskTool.isDirectoryAvailableIntern(root + "/a/b", false));
		assertTrue(DiskTool.isDirectoryAvailableIntern(root + "/a/b", true));
		assertTrue(new File(root + "/a/b").isDirectory());
		// This path is taken relative to external storage.
		assertTrue(DiskTool.isDirectoryAvailable("/AviationApps/Test/", true));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "AviationApps/Test").isDirectory());

		DiskTool.Textdatei_schreiben_File(context, root + "/a/b/source.txt", lines);
		assertTrue(DiskTool.copyFile(root + "/a/b/source.txt", root + "/a/copy.txt"));
		assertEquals(lines, DiskTool.Textdatei_lesen(context, root + "/a/copy.txt", true));
		// A missing source makes the copy return false instead of throwing.
		assertFalse(DiskTool.copyFile(root + "/none.txt", root + "/a/none.txt"));
		assertTrue(DiskTool.File_exits(root + "/a/copy.txt"));

		// The directory still holds source.txt, so the delete has to remove contents as well.
		assertTrue(DiskTool.deleteFileOrDirectory(root + "/a/b"));
		assertFalse(new File(root + "/a/b").exists());
		assertTrue(DiskTool.deleteFileOrDirectory(root + "/a/copy.txt"));
		assertFalse(DiskTool.File_exits(root + "/a/copy.txt"));
		assertTrue(DiskTool.deleteFileOrDirectory(Environment.getExternalStorageDirectory() + "/AviationApps/Test"));
	}

	@Test
	public void keepsALogFile()
	{
		// The log name is kept between calls, so each later remark goes into the same file on
		// external storage, one line each.
		DiskTool.LogDatei_Starten("uplift_log.txt");
		DiskTool.LogDatei_SaveRemark(context, "Start");
		DiskTool.LogDatei_SaveRemark(context, "Backup");
		File log = new File(Environment.getExternalStorageDirectory(), "uplift_log.txt");
		assertEquals(Arrays.asList("Start", "Backup"), DiskTool.Textdatei_lesen(context, log.getPath(), true));
		log.delete();
	}
}
