package europe.de.ftdevelop.toolbox;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Static SQLite helpers. Most methods open their own connection from a path and close it before
 * returning, so callers must not reuse it.
 */
public class DB_Tool {

	// Hole Spaltenwerte
	public static String[] getColumnAsStringArray(final Cursor cursor, final String spalte) {

		// Reads from the first row whatever the cursor's current position, and leaves it after the
		// last row without closing it.
		if ((cursor != null) && cursor.moveToFirst()) {
			final String[] t = new String[cursor.getCount()];

			for (int i = 0; i < cursor.getCount(); i++) {

				t[i] = cursor.getString(cursor.getColumnIndex(spalte));
				cursor.moveToNext();
			}

			return t;
		}
		return new String[] {};

	}

	public static boolean isColumnVorhanden(final String Database_PFAD_Datei, final String Tabelle, final String neue_Spalte, final String Eigenschaften, final String SQL) {

		// Returns false on every path, whether the column already existed or was just added. The
		// optional SQL runs only after a successful ALTER.
		final boolean vorhanden = DB_Tool.isColumnInTabelleVorhanden(Database_PFAD_Datei, Tabelle, neue_Spalte);

		if (vorhanden)
			return false;

		final SQLiteDatabase db = Datenbank_oeffnen(Database_PFAD_Datei);

		if (DatabaseIsNotOpen(db))
			return false;

		db.execSQL("Alter table " + Tabelle + " add " + neue_Spalte + " " + Eigenschaften);

		if (SQL.length() > 0)
			db.execSQL(SQL);

		CloseDatabase(db);

		return false;
	}

	public static boolean isTable_vorhanden(final String Database_PFAD_Datei, final String Tabelle, final String SQL) {
		// Runs SQL only when the table probe fails. Returns false on every path.
		final boolean vorhanden = Datenbank_Tabelle_vorhanden(Database_PFAD_Datei, Tabelle);

		if (vorhanden)
			return false;

		final SQLiteDatabase db = Datenbank_oeffnen(Database_PFAD_Datei);

		if (DatabaseIsNotOpen(db))
			return false;

		db.execSQL(SQL);

		CloseDatabase(db);

		return false;
	}

	public static boolean ColumnVorhanden(final Cursor cursor, final String spalten_name) {
		// Case-insensitive match on the cursor's own column names; the cursor must not be null.
		final String[] s = cursor.getColumnNames();

		for (int i = 0; i < s.length; i++) {
			if (s[i].toUpperCase().equals(spalten_name.toUpperCase()))
				return true;
		}

		return false;
	}

	public static boolean CloseCursor(final Cursor cursor) {
		// A null or already closed cursor also gives true; false only when close() throws.
		try {
			if ((cursor != null) && !cursor.isClosed()) {
				cursor.close();
			}
			return true;
		} catch (final Exception e) {

		}

		return false;
	}

	/**
	 * Schliesst die Datenbank.
	 * 
	 * @param db
	 * @return true (ok) or false (nok)
	 */
	public static boolean CloseDatabase(final SQLiteDatabase db) {
		try {
			// A null or already closed database also gives true.
			if ((db != null) && db.isOpen()) {
				db.close();

			}
			return true;
		} catch (final Exception sce) {
			return false;
		}
	}

	public static boolean DatabaseIsNotOpen(final SQLiteDatabase db) {
		// Null counts as not open.
		if ((db == null) || !db.isOpen())
			return true;

		return false;
	}

	public static boolean DatabaseIsOpen(final SQLiteDatabase db) {
		if ((db != null) && db.isOpen())
			return true;

		return false;
	}

	/**
	 * Prüft ob die Tabelle auf der Datenbank ist.
	 * 
	 * @param Database_path
	 * @param Database_file
	 * @param tabelle
	 * 
	 * @return true (exists) or false (not exists)
	 */
	public static boolean Datenbank_Tabelle_vorhanden(final String Database_path, final String Database_file, final String tabelle) {
		// Directory and file are joined with no separator, so the directory needs a trailing
		// slash.
		final String file = Database_path + Database_file;
		return Datenbank_Tabelle_vorhanden(file, tabelle);
	}

	/**
	 * Prüft ob die Tabelle auf der Datenbank ist.
	 * 
	 * @param file
	 * @param tabellenname
	 * 
	 * @return true (exists) or false (not exists)
	 */
	public static boolean Datenbank_Tabelle_vorhanden(final String file, final String tabellenname) {
		// The table counts as present when "select * from" on it succeeds. A missing file, a
		// missing table or an unusable name all read as absent. OPEN_READWRITE does not create the
		// file.
		boolean ok = false;

		SQLiteDatabase db = null;

		try {
			db = SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (final Exception e) {
		}

		if ((db != null) && db.isOpen())
			try {
				final Cursor cursor = db.rawQuery("select * from " + tabellenname, null);

				if ((cursor != null) && !cursor.isClosed())
					cursor.close();

				ok = true;
			} catch (final Exception e) {
			}

		if ((db != null) && db.isOpen())
			db.close();

		return ok;
	}

	/**
	 * Legt eine neue Tabelle an.
	 * 
	 * @param db
	 * @param create_sql
	 * @return immer false
	 */
	public static boolean Datenbank_Tabelle_Create(final SQLiteDatabase db, final String create_sql) {
		// Read-only or closed databases are rejected. SQL errors are swallowed and the caller
		// keeps ownership of db.
		if ((db == null) || db.isReadOnly() || !db.isOpen())
			return false;

		try {
			db.execSQL(create_sql);
		} catch (final Exception e) {

		}

		return false;
	}

	/**
	 * Legt eine neue Tabelle an.
	 * 
	 * @param verzeichnis
	 * @param dateinamen
	 * @param create_sql
	 * 
	 * @return immer false
	 */
	public static boolean Datenbank_Tabelle_Create(final String verzeichnis, final String dateinamen, final String create_sql) {
		// Opens and closes its own connection; the result is false on every path.
		SQLiteDatabase db = null;

		try {
			db = SQLiteDatabase.openDatabase(verzeichnis + dateinamen, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (final Exception e) {
		}

		if (db == null)
			return false;

		try {
			db.execSQL(create_sql);
		} catch (final Exception e) {
			db.close();
			return false;
		}

		if ((db != null) && db.isOpen())
			db.close();

		return false;
	}

	/**
	 * Hole Blobwert.
	 * 
	 * @param cursor
	 * @param wert_name
	 * @return byte[] oder null
	 */
	public static byte[] getBlob(final Cursor cursor, final String wert_name) {
		byte[] v = null;
		try {
			// Returns null when the column is missing or the read fails.
			v = cursor.getBlob(cursor.getColumnIndex(wert_name));
		} catch (final Exception e) {
		}
		return v;
	}

	public static double getDouble(final Cursor cursor, final String wert_name) {
		return getDouble(cursor, wert_name, 0.0);
	}

	public static double getDouble(final Cursor cursor, final String wert_name, final double defaultValue) {
		try {
			// The default comes back only when the read throws.
			return cursor.getDouble(cursor.getColumnIndex(wert_name));
		} catch (final Exception e) {
			return defaultValue;
		}
	}

	/**
	 * Hole Floatwert.
	 * 
	 * @param cursor
	 * @param wert_name
	 * @return float
	 */
	public static float getFloat(final Cursor cursor, final String wert_name) {
		return getFloat(cursor, wert_name, 0);
	}

	public static float getFloat(final Cursor cursor, final String wert_name, final float defaultValue) {
		try {
			return cursor.getFloat(cursor.getColumnIndex(wert_name));
		} catch (final Exception e) {
			return defaultValue;
		}
	}

	public static int getInt(final Cursor cursor, final String wert_name) {
		return getInt(cursor, wert_name, 0);
	}

	/**
	 * Hole Integerwert.
	 * 
	 * @param cursor
	 * @param wert_name
	 * @return int
	 */
	public static int getInt(final Cursor cursor, final String wert_name, final int defaultValue) {
		try {
			return cursor.getInt(cursor.getColumnIndex(wert_name));
		} catch (final Exception e) {
			return defaultValue;
		}
	}

	public static long getLong(final Cursor cursor, final String wert_name) {
		return getLong(cursor, wert_name, 0);
	}

	public static long getLong(final Cursor cursor, final String wert_name, final long defaultValue) {
		try {
			return cursor.getLong(cursor.getColumnIndex(wert_name));
		} catch (final Exception e) {
			return defaultValue;
		}
	}

	public static long getLong(final ContentValues cv, final String spalte) {
		return getLong(cv, spalte, 0);
	}

	/**
	 * 
	 * @param cv
	 *            ContentValues
	 * @param spalte
	 *            Spaltenname als String.
	 * @return Wert als Long.
	 */
	public static long getLong(final ContentValues cv, final String spalte, final long defaultValue) {
		try {
			// getAsLong yields null for an absent or unconvertible key; unboxing that null throws
			// and gives defaultValue.
			return cv.getAsLong(spalte);
		} catch (final Exception e) {
			return defaultValue;
		}
	}

	public static String getString(final Cursor cursor, final String wert_name) {
		return getString(cursor, wert_name, "");
	}
	/**
	 * Hole Zeichenkettenwert.
	 * 
	 * @param cursor
	 * @param spalte_name
	 * @return Wert oder defaultValue
	 */
	public static String getString(final Cursor cursor, final String spalte_name, final String defaultValue) {
		String value = defaultValue;

		try {
			// A stored NULL also maps to defaultValue.
			value = cursor.getString(cursor.getColumnIndex(spalte_name));
		} catch (final Exception e) {
			value = defaultValue;
		}

		return value == null ? defaultValue : value;
	}

	/**
	 * Liest einen boolschen Wert.
	 * 
	 * @param cursor
	 * @param wert_name
	 * @return true (1) or false (0).
	 */
	public static boolean getbool(final Cursor cursor, final String wert_name) {
		return getbool(cursor, wert_name, false);
	}

	// Liefert true bei 1, sonst den defaultValue.
	public static boolean getbool(final Cursor cursor, final String wert_name, final boolean defaultValue) {
		try {
			// Only the value 1 gives true. 0 or any other value gives defaultValue, so getbool(c,
			// x, true) is true even for a stored 0.
			final int i = cursor.getShort(cursor.getColumnIndex(wert_name));
			if (i == 1)
				return true;
		} catch (final Exception e) {
		}

		return defaultValue;
	}

	public static SQLiteDatabase Datenbank_oeffnen(final String Database_PFAD_Datei) {
		SQLiteDatabase db = null;

		try {
			// Any open failure gives null.
			db = SQLiteDatabase.openDatabase(Database_PFAD_Datei, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (final Exception e) {
		}

		if (db != null)
			return db;

		return null;

	}

	/**
	 * Oeffnet die Datenbank
	 * 
	 * @param dir
	 * @param Datenname
	 * 
	 * @return Datenbank oder null
	 */
	public static SQLiteDatabase Datenbank_oeffnen(final String dir, final String Datenname) {
		SQLiteDatabase db = null;

		try {
			db = SQLiteDatabase.openDatabase(dir + Datenname, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (final Exception e) {
		}

		return db;
	}

	/**
	 * Oeffnet die Datenbank
	 * 
	 * create DB if not exists!
	 * 
	 * @param dir
	 *            "/sdcard/"
	 * @param Datenname
	 *            "database.sqlite"
	 * @param create_sql
	 *            "Create Table ... and other SQLs..."
	 * 
	 * @return Datenbank oder null
	 */
	public static SQLiteDatabase Datenbank_oeffnen_create(final String dir, final String Datenname, final String create_sql) {
		SQLiteDatabase db = null;

		/**
		 * try to open exiting DB.
		 */
		try {
			// An existing file is returned as is; create_sql runs only on a newly created file.
			db = SQLiteDatabase.openDatabase(dir + Datenname, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (final Exception e) {
			db = null;
		}

		if (db != null)
			return db;

		/**
		 * create new DB if not exists.
		 */
		try {

			// The directory must exist before CREATE_IF_NECESSARY can create the file.
			DiskTool.isDirectoryAvailableIntern(dir, true);

			db = SQLiteDatabase.openDatabase(dir + Datenname, null, SQLiteDatabase.CREATE_IF_NECESSARY);

			if (db != null)
				if (create_sql.length() > 0)
					db.execSQL(create_sql);

			if (db != null)
				return db;

			return null;

		} catch (final Exception e) {
			// After a failure, the connection is closed and null is returned.
			CloseDatabase(db);
			return null;
		}
	}

	/**
	 * Oeffnet die Datenbank create DB if not exists!
	 * 
	 * if DB not exists, create the DB and run your SQL statements.
	 * 
	 * @param dir
	 * @param Datenname
	 *            *
	 * @param sql
	 *            Create and other SQL statements as String array.
	 * 
	 * @return Datenbank oder null
	 */
	public static SQLiteDatabase Datenbank_oeffnen_create(final String dir, final String Datenname, final String[] sql) {
		SQLiteDatabase db = null;
		/**
		 * try to open existing DB.
		 */
		try {
			db = SQLiteDatabase.openDatabase(dir + Datenname, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (final Exception e) {
			db = null;
		}

		if (db != null)
			return db;

		/**
		 * try to create the DB.
		 */
		try {

			DiskTool.isDirectoryAvailableIntern(dir, true);

			db = SQLiteDatabase.openDatabase(dir + Datenname, null, SQLiteDatabase.CREATE_IF_NECESSARY);

			if (db == null)
				return null;

			// If this check on sql fails, the new database is returned with no statements run.
			if (!Tools.isNotLengthOrNulll(sql))
				return db;

			// Statements run in array order with no enclosing transaction. A failure stops the
			// loop, and earlier statements stay applied.
			for (int i = 0; i < sql.length; i++)
				db.execSQL(sql[i]);
			return db;
		} catch (final Exception e) {
			CloseDatabase(db);
			return null;
		}
	}

	/**
	 * Prüft ob die Datenbank zu finden ist.
	 * 
	 * @param Database_PFAD_Datei
	 *            /sdcard/database.sqlite
	 * 
	 * @return true oder false
	 */
	public static boolean Database_available(final String Database_PFAD_Datei) {
		try {
			// SQLiteException is a subclass of SQLException, so open failures end up as false.
			final SQLiteDatabase db = SQLiteDatabase.openDatabase(Database_PFAD_Datei, null, SQLiteDatabase.OPEN_READWRITE);
			if (DatabaseIsOpen(db)) {
				CloseDatabase(db);
				return true;
			}
		} catch (final SQLException e) {
			return false;
		}

		return false;
	}

	/**
	 * Prüft ob die Datenbank zu finden ist.
	 * 
	 * @param Database_PFAD
	 *            /sdcard/
	 * @param Database_FILE
	 *            database.sqlite
	 * 
	 * @return true oder false
	 */
	public static boolean Database_available(final String Database_PFAD, final String Database_FILE) {
		return Database_available(Database_PFAD + Database_FILE);
	}

	/**
	 * Lesen aus Assets in SD Ordner.
	 * 
	 * @param context
	 * @param Database_PFAD
	 * @param Database_file
	 * 
	 * @return true oder false
	 */
	public static boolean DB_kopieren_Assest(final Context context,

			final String Database_PFAD, final String Database_file) {
		// The asset has the same name as the target, and file_create is false, so an existing
		// database is never overwritten.
		return DB_kopieren_Assest(context, Database_PFAD, Database_file, Database_file, false);
	}

	/**
	 * Lesen aus Assets in SD Ordner.
	 * 
	 * @param context
	 * @param Database_PFAD
	 * @param Database_file
	 * @param DATABASE_ASSET_FILE
	 * @param file_create
	 * 
	 * @return true oder false
	 */
	public static boolean DB_kopieren_Assest(final Context context, final String Database_PFAD, final String Database_file, final String DATABASE_ASSET_FILE, final boolean file_create) {
		// False here means nothing was copied because a usable database exists and file_create is
		// false.
		if (Database_available(Database_PFAD + Database_file) && !file_create)
			return false;

		try {

			DiskTool.isDirectoryAvailableIntern(Database_PFAD, true);

			Thread.sleep(1000);
			final InputStream in = context.getAssets().open(DATABASE_ASSET_FILE);
			final OutputStream out = new FileOutputStream(Database_PFAD + Database_file);
			final byte[] buf = new byte[1024];
			int len;

			// read() returns -1 at end of stream; only the bytes actually read are written.
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);

			out.close();
			in.close();
			return true;
		} catch (final Exception e) {

			Log.e("DB_Tool", e.getMessage() != null ? e.getMessage() : "Exception");
		}

		return false;
	}

	/**
	 * Lesen aus Rohdatei in SD Datenbank.
	 * 
	 * @param context
	 * @param ort
	 *            "/sdcard/zip"
	 * @param Datenbank
	 *            Database_file
	 * @param res_ID
	 *            .raw file from project folder
	 * 
	 * @return true oder false
	 */
	public static boolean DB_kopieren_Raw(final Context context, final String ort, final String Datenbank, final int res_ID) {
		// file_create defaults to true, so the target is always overwritten.
		return DB_kopieren_Raw(context, ort, Datenbank, res_ID, true);
	}

	/**
	 * Lesen aus Rohdatei in SD Datenbank.
	 * 
	 * @param context
	 * @param ort
	 *            "/sdcard/zip"
	 * @param Datenbank
	 *            Database_file
	 * @param res_ID
	 *            .raw file from project folder
	 * @param file_create
	 *            create if file no exists
	 * @return true oder false
	 */
	public static boolean DB_kopieren_Raw(final Context context, final String ort, final String Datenbank, final int res_ID, final boolean file_create) {
		if (Database_available(ort + Datenbank) && !file_create)
			return false;

		try {

			DiskTool.isDirectoryAvailableIntern(ort, true);

			Thread.sleep(1000);
			final InputStream in = context.getResources().openRawResource(res_ID);
			final OutputStream out = new FileOutputStream(ort + Datenbank);
			final byte[] buf = new byte[1024];
			int len;

			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);

			out.close();
			in.close();
			return true;
		} catch (final Exception e) {
			Log.e("DB_Tool", e.getMessage() != null ? e.getMessage() : "Exception");
		}

		return false;
	}

	/**
	 * Lesen aus Rohdatei in SD Datenbank.
	 * 
	 * @param context
	 * @param ort
	 *            "/sdcard/zip"
	 * @param Datenbank
	 *            Database_file
	 * @param res_ID
	 *            .raw file from project folder
	 * 
	 * @return true oder false
	 */
	public static boolean DB_kopieren_Raw_Split(final Context context, final String ort, final String Datenbank, final int[] res_ID) {
		return DB_kopieren_Raw_Split(context, ort, Datenbank, res_ID, true);
	}

	/**
	 * Lesen aus Rohdatei in SD Datenbank.
	 * 
	 * @param context
	 * @param ort
	 *            "/sdcard/zip"
	 * @param Datenbank
	 *            Database_file
	 * @param res_ID
	 *            .raw file from project folder
	 * @param file_create
	 *            create if file no exists
	 * @return true oder false
	 */
	public static boolean DB_kopieren_Raw_Split(final Context context, final String ort, final String Datenbank, final int[] res_ID, final boolean file_create) {
		if (Database_available(ort + Datenbank) && !file_create)
			return false;

		try {

			DiskTool.isDirectoryAvailableIntern(ort, true);

			Thread.sleep(1000);
			// The parts are concatenated in res_ID order into one file, so the array must list
			// them in sequence. An empty array leaves an empty file and returns true.
			final OutputStream out = new FileOutputStream(ort + Datenbank);

			for (int i = 0; i < res_ID.length; i++) {
				final InputStream in = context.getResources().openRawResource(res_ID[i]);

				final byte[] buf = new byte[1024];
				int len;

				while ((len = in.read(buf)) > 0)
					out.write(buf, 0, len);

				in.close();
			}

			out.close();
			return true;
		} catch (final Exception e) {
			Log.e("DB_Tool", e.getMessage() != null ? e.getMessage() : "Exception");
		}

		return false;
	}

	/**
	 * Lesen aus SD Ordner in SD Datenbank.
	 * 
	 * @param context
	 * @param from_source
	 *            (full path and file)
	 * @param to_target_PFAD
	 * @param to_target_file
	 * @param file_create
	 * 
	 * @return true oder false
	 */
	public static boolean DB_kopieren_SD(final Context context, String from_source, final String to_target_PFAD, final String to_target_file, final boolean file_create) {

		// Failures return false without logging.
		if (Database_available(to_target_PFAD + to_target_file) && !file_create)
			return false;
		try {

			DiskTool.isDirectoryAvailableIntern(to_target_PFAD, true);

			Thread.sleep(1000);

			final File af = new File(from_source);

			final InputStream in = new FileInputStream(af);
			final OutputStream out = new FileOutputStream(to_target_PFAD + to_target_file);
			final byte[] buf = new byte[1024];
			int len;

			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);

			out.close();
			in.close();
			return true;
		} catch (final Exception e) {
		}

		return false;
	}

	/**
	 * Lesen aus SD Datenbank in SD Datenbank.
	 * 
	 * @param context
	 * @param von
	 *            /sdcard/
	 * @param datenbank_from
	 *            database.sql ( full file)
	 * @param datenbank_to
	 *            database2.sql ( full file)
	 * 
	 * @return true oder false
	 */
	public static boolean DB_kopieren_to_SD(final Context context, final String von, final String datenbank_from, final String datenbank_to, final boolean file_create) {
		// The source must open as a database. datenbank_to is a full path, not relative to von.
		if (!Database_available(von + datenbank_from))
			return false;

		try {

			// Only the source directory is ensured; the target's parent directory must already
			// exist.
			DiskTool.isDirectoryAvailableIntern(von, true);

			Thread.sleep(1000);
			final File af = new File(von + datenbank_from);
			final InputStream in = new FileInputStream(af);
			final File af_2 = new File(datenbank_to);
			final OutputStream out = new FileOutputStream(af_2);
			final byte[] buf = new byte[1024];
			int len;

			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);

			out.close();
			in.close();
			return true;
		} catch (final Exception e) {
		}

		return false;
	}

	/**
	 * Liest die Spaltennamen und den Typen ein.
	 * 
	 * @param dir
	 * @param datenbank_name
	 * @param tabellenname
	 * @return tree map: key = spaltenamen; value = spaltentyp.
	 */
	public static SortedMap<String, String> getTypeSortedList(final String dir, final String datenbank_name, final String tabellenname) {

		// A TreeMap keeps the column names in case-sensitive String order. A missing table or
		// database gives an empty map, and an error mid-read leaves a partial one.
		final SortedMap<String, String> map = new TreeMap<String, String>();

		final SQLiteDatabase db = DB_Tool.Datenbank_oeffnen(dir, datenbank_name);
		if (db == null)
			return map;

		Cursor cursor = null;

		try {

			cursor = db.rawQuery("PRAGMA table_info(" + tabellenname + ")", null);
			if (DB_Tool.CursorIsNullOrEmpty(cursor)) {
				DB_Tool.CloseCursor(cursor);
				DB_Tool.CloseDatabase(db);
				return map;
			}

			final String Titel = "name";
			final String Type = "type";

			while (!cursor.isAfterLast()) {
				final String titel = DB_Tool.getString(cursor, Titel);
				final String Typ = DB_Tool.getString(cursor, Type);

				map.put(titel, Typ);
				cursor.moveToNext();
			}

		} catch (final Exception e) {
		}

		DB_Tool.CloseCursor(cursor);
		DB_Tool.CloseDatabase(db);

		return map;

	}

	/**
	 * Liest die Spaltennummern und den Typen ein.
	 * 
	 * @param dir
	 * @param datenbank_name
	 * @param tabellenname
	 * @return tree map: key = spaltennummer (cid); value = spaltentyp.
	 */
	public static SortedMap<Integer, String> getTypeSortedListInteger(final String dir, final String datenbank_name, final String tabellenname) {

		final SortedMap<Integer, String> map = new TreeMap<Integer, String>();

		final SQLiteDatabase db = DB_Tool.Datenbank_oeffnen(dir, datenbank_name);
		if (db == null)
			return map;

		Cursor cursor = null;

		try {

			// cid is the 0-based column position, so iterating the map follows declaration order.
			cursor = db.rawQuery("PRAGMA table_info(" + tabellenname + ")", null);
			if (DB_Tool.CursorIsNullOrEmpty(cursor)) {
				DB_Tool.CloseCursor(cursor);
				DB_Tool.CloseDatabase(db);
				return map;
			}

			final String numeric = "cid";
			final String Type = "type";

			while (!cursor.isAfterLast()) {
				final int num = getInt(cursor, numeric);
				final String Typ = DB_Tool.getString(cursor, Type);

				map.put(num, Typ);
				cursor.moveToNext();
			}

		} catch (final Exception e) {
		}

		DB_Tool.CloseCursor(cursor);
		DB_Tool.CloseDatabase(db);

		return map;

	}

	/**
	 * 
	 * Liest den Spaltentype der SQLite Tabelle.
	 * 
	 * @param dir
	 * @param datenbank_name
	 * @param tabelle
	 * @param spalten_titel
	 * 
	 * @return (TEXT) or (INTEGER) ...
	 */
	public static String getType(final String dir, final String datenbank_name, final String tabelle, final String spalten_titel) {
		final SQLiteDatabase db = DB_Tool.Datenbank_oeffnen(dir, datenbank_name);
		if (db == null)
			return "";

		String type = "";
		Cursor cursor = null;

		try {

			cursor = db.rawQuery("PRAGMA table_info(" + tabelle + ")", null);
			if (DB_Tool.CursorIsNullOrEmpty(cursor)) {
				DB_Tool.CloseCursor(cursor);
				DB_Tool.CloseDatabase(db);
				return "";
			}

			final String Titel = "name";
			final String Type = "type";

			while (!cursor.isAfterLast()) {
				final String titel = DB_Tool.getString(cursor, Titel);

				// Exact, case-sensitive name match. moveToLast followed by moveToNext ends the
				// loop after the first hit.
				if (titel.equals(spalten_titel)) {
					type = DB_Tool.getString(cursor, Type);
					cursor.moveToLast();
				}
				cursor.moveToNext();
			}

		} catch (final Exception e) {
		}

		DB_Tool.CloseCursor(cursor);
		DB_Tool.CloseDatabase(db);

		return type;
	}

	public static boolean isColumnInTabelleVorhanden(final String Database_dir, final String Datenbank_file, final String Tabelle, final String neue_Spalte) {
		// Unlike the other two-part overloads, this one inserts "/", so the directory must not end
		// with one.
		return isColumnInTabelleVorhanden(Database_dir + "/" + Datenbank_file, Tabelle, neue_Spalte);

	}

	public static boolean isColumnInTabelleVorhanden(final String Database_PFAD_Datei, final String Tabelle, final String neue_Spalte_abfrage) {

		final SQLiteDatabase db = Datenbank_oeffnen(Database_PFAD_Datei);

		if (db == null)
			return false;

		boolean vorhanden = false;
		Cursor cursor = null;

		try {
			final String sql = "PRAGMA table_info(" + Tabelle + ");";

			cursor = db.rawQuery(sql, null);

			// False also when the database cannot open or the table has no columns.
			if (!DB_Tool.CursorIsNullOrEmpty(cursor)) {
				final String name = "name";
				while (!cursor.isAfterLast()) {

					final String spalte_name = DB_Tool.getString(cursor, name);
					if (spalte_name.equals(neue_Spalte_abfrage)) {
						vorhanden = true;
						break;

					}
					cursor.moveToNext();

				}
			}

		} catch (final Exception e) {
		}

		DB_Tool.CloseCursor(cursor);
		DB_Tool.CloseDatabase(db);

		return vorhanden;
	}

	public static int getDBCount(final String database_ortner_pfad, final String database_ortner_datei, final String from,
			final String where_bedingung) {
		final SQLiteDatabase db = DB_Tool.Datenbank_oeffnen(database_ortner_pfad, database_ortner_datei);
		if (db == null)
			return 0;

		String sql;

		final String spalte_name = "Anzahl";
		// from must include the FROM keyword. For example, from "from Kunden" and condition "id >
		// 3" give "Select count(*) as Anzahl from Kunden where id > 3". A failure also yields 0.
		sql = "Select count(*) as " + spalte_name + " " + from;

		if ((where_bedingung != null) && (where_bedingung.length() > 0))
			sql += " where " + where_bedingung;

		int anzahl = 0;

		try {
			final Cursor cursor = db.rawQuery(sql, null);

			if ((cursor != null) && cursor.moveToFirst())
				anzahl = cursor.getInt(cursor.getColumnIndex(spalte_name));

			DB_Tool.CloseCursor(cursor);
		} catch (final Exception e) {
			anzahl = 0;
		}

		DB_Tool.CloseDatabase(db);
		return anzahl;
	}

	public static boolean CursorIsNullOrEmpty(final Cursor c) {
		// Moves the cursor to its first row as a side effect; the loops above rely on this instead
		// of calling moveToFirst themselves.
		if ((c == null) || !c.moveToFirst())
			return true;

		return false;
	}

	public static boolean ColumnInsert(final String Database_PFAD, final String Database_file, final String table, final String column_name, final String column_typ) {

		// Inserts "/" between directory and file.
		final String path = Database_PFAD + "/" + Database_file;
		return ColumnInsert(path, table, column_name, column_typ);

	}

	public static boolean ColumnInsert(final String Database_PFAD_File, final String table, final String column_name, final String column_typ) {
		final SQLiteDatabase db = DB_Tool.Datenbank_oeffnen(Database_PFAD_File);

		if (!DB_Tool.DatabaseIsOpen(db))
			return false;

		boolean ok = true;

		try {

			// False when the database cannot open or the ALTER fails, for example when the column
			// already exists.
			final String sql = "Alter Table " + table + " add Column " + column_name + " " + column_typ;

			db.execSQL(sql);

		} catch (final Exception e2) {
			ok = false;
			Tools.logError("Exception Tools.ColumnInsert");
		}

		DB_Tool.CloseDatabase(db);

		return ok;
	}
}
