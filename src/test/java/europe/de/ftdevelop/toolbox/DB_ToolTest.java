/*
 * Checks DB_Tool and the helper classes against a throwaway SQLite file. Covered are opening with
 * create, typed column reads with defaults, table and column checks and additions, and row counts.
 * Declared types, copying database files, DBHelper and TCursor are also covered. Each test gets a
 * fresh temporary folder holding ac.db with two aircraft rows.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class DB_ToolTest extends ToolboxTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String dir;
	/**
	 * One column of each SQLite storage class is declared so that every typed getter has something
	 * to read.
	 */
	private final String create = "create table main(_id integer primary key, Reg text, MTOW integer, Faktor real, Aktiv integer, Bild blob)";

	@Before
	public void database()
	{
		dir = folder.getRoot().getPath() + "/";
		// The sub/ folder does not exist yet, so the create call has to make it; dir moves into
		// sub/ only after setup has closed the database.
		SQLiteDatabase db = DB_Tool.Datenbank_oeffnen_create(dir + "sub/", "ac.db", create);
		db.execSQL("insert into main(Reg, MTOW, Faktor, Aktiv, Bild) values ('D-ABCD', 75000, 0.8, 1, x'0102')");
		// This row leaves Bild out, so it is NULL there.
		db.execSQL("insert into main(Reg, MTOW, Faktor, Aktiv) values ('D-EFGH', 62000, 0.79, 0)");
		db.close();
		dir += "sub/";
	}

	@Test
	public void createsOpensAndReadsTypedValues()
	{
		SQLiteDatabase db = DB_Tool.Datenbank_oeffnen_create(dir, "ac.db", create);
		// Ordering by Reg puts D-ABCD in the row read below.
		Cursor cursor = db.rawQuery("select * from main order by Reg", null);
		assertFalse(DB_Tool.CursorIsNullOrEmpty(cursor));
		assertEquals("D-ABCD", DB_Tool.getString(cursor, "Reg"));
		assertEquals(75000, DB_Tool.getInt(cursor, "MTOW"));
		assertEquals(75000L, DB_Tool.getLong(cursor, "MTOW"));
		assertEquals(0.8f, DB_Tool.getFloat(cursor, "Faktor"), 0f);
		assertEquals(0.8, DB_Tool.getDouble(cursor, "Faktor"), 0);
		assertTrue(DB_Tool.getbool(cursor, "Aktiv"));
		assertArrayEquals(new byte[] {1, 2}, DB_Tool.getBlob(cursor, "Bild"));
		// DOI is not a column, so the overloads with a default return that default.
		assertEquals("-", DB_Tool.getString(cursor, "DOI", "-"));
		assertEquals(7, DB_Tool.getInt(cursor, "DOI", 7));
		// The lookup ignores case: "reg" finds Reg.
		assertTrue(DB_Tool.ColumnVorhanden(cursor, "reg"));
		assertFalse(DB_Tool.ColumnVorhanden(cursor, "DOI"));
		cursor.moveToNext();
		assertFalse(DB_Tool.getbool(cursor, "Aktiv"));
		assertNull(DB_Tool.getBlob(cursor, "Bild"));
		// The cursor stands on the second row, yet both values come back, so the whole column is
		// read.
		assertArrayEquals(new String[] {"D-ABCD", "D-EFGH"}, DB_Tool.getColumnAsStringArray(cursor, "Reg"));
		assertTrue(DB_Tool.CloseCursor(cursor));
		assertTrue(DB_Tool.CloseDatabase(db));
		assertTrue(DB_Tool.DatabaseIsNotOpen(db));
		// A file that does not exist gives null rather than an open database.
		assertNull(DB_Tool.Datenbank_oeffnen(dir, "none.db"));
	}

	@Test
	public void checksAndAddsTablesAndColumns()
	{
		assertTrue(DB_Tool.Datenbank_Tabelle_vorhanden(dir, "ac.db", "main"));
		assertFalse(DB_Tool.Datenbank_Tabelle_vorhanden(dir, "ac.db", "crew"));
		DB_Tool.Datenbank_Tabelle_Create(dir, "ac.db", "create table crew(Name text)");
		// This overload takes folder and file name already joined.
		assertTrue(DB_Tool.Datenbank_Tabelle_vorhanden(dir + "ac.db", "crew"));

		assertTrue(DB_Tool.isColumnInTabelleVorhanden(dir, "ac.db", "main", "MTOW"));
		assertFalse(DB_Tool.isColumnInTabelleVorhanden(dir, "ac.db", "main", "DOI"));
		assertTrue(DB_Tool.ColumnInsert(dir, "ac.db", "main", "DOI", "text"));
		assertTrue(DB_Tool.isColumnInTabelleVorhanden(dir, "ac.db", "main", "DOI"));
		// Adding a column that already exists returns false.
		assertFalse(DB_Tool.ColumnInsert(dir, "ac.db", "main", "DOI", "text"));

		// An empty where part counts all rows; a missing database counts 0.
		assertEquals(2, DB_Tool.getDBCount(dir, "ac.db", "from main", ""));
		assertEquals(1, DB_Tool.getDBCount(dir, "ac.db", "from main", "MTOW > 70000"));
		assertEquals(0, DB_Tool.getDBCount(dir, "none.db", "from main", ""));

		assertEquals("REAL", DB_Tool.getType(dir, "ac.db", "main", "Faktor"));
		assertEquals("TEXT", DB_Tool.getTypeSortedList(dir, "ac.db", "main").get("Reg"));
		// This variant keys by column position: _id 0, Reg 1, MTOW 2.
		assertEquals("INTEGER", DB_Tool.getTypeSortedListInteger(dir, "ac.db", "main").get(2));
	}

	@Test
	public void copiesDatabaseFiles()
	{
		assertTrue(DB_Tool.DB_kopieren_SD(context, dir + "ac.db", dir + "copy/", "ac2.db", false));
		assertEquals(2, DB_Tool.getDBCount(dir + "copy/", "ac2.db", "from main", ""));
		// The copy is refused when the target file exists.
		assertFalse(DB_Tool.DB_kopieren_SD(context, dir + "ac.db", dir + "copy/", "ac2.db", false));
		// an existing database is not overwritten from a raw resource unless file_create says so
		int raw = android.R.layout.simple_list_item_1;
		assertFalse(DB_Tool.DB_kopieren_Raw(context, dir, "ac.db", raw, false));
		assertFalse(DB_Tool.DB_kopieren_Raw_Split(context, dir, "ac.db", new int[] {raw, raw}, false));
		// The two rows still present show that ac.db was left unchanged.
		assertEquals(2, DB_Tool.getDBCount(dir, "ac.db", "from main", ""));

		assertTrue(DB_Tool.DB_kopieren_to_SD(context, dir, "ac.db", dir + "ac3.db", true));
		assertTrue(DB_Tool.Database_available(dir, "ac3.db"));
		// A missing source gives false.
		assertFalse(DB_Tool.DB_kopieren_to_SD(context, dir, "none.db", dir + "ac4.db", true));
	}

	@Test
	public void helperAndTypedCursorReadTheDatabase() throws Exception
	{
		File file = context.getDatabasePath("helper.db");
		DBHelper helper = new DBHelper(context, file.getParent() + "/", "helper.db");
		SQLiteDatabase created = helper.createDataBase();
		assertNotNull(created);
		created.execSQL(create);
		created.execSQL("insert into main(Reg) values ('D-ABCD')");
		// A second createDataBase returns null once the file exists.
		assertNull(helper.createDataBase());
		SQLiteDatabase db = helper.openDataBase();
		// The factory makes rawQueryWithFactory return a TCursor, whose GetString reads by column
		// name.
		TCursor cursor = (TCursor) db.rawQueryWithFactory((database, driver, table, query) -> new TCursor(database, driver, table, query),
				"select * from main", null, "main");
		cursor.moveToFirst();
		assertEquals("D-ABCD", cursor.GetString("Reg"));
		cursor.close();
		helper.close();
		assertNull(new DBHelper(context, "/nowhere/", "none.db").openDataBase());
	}
}
