/*
 * Wraps SQLiteOpenHelper around a database given as a directory plus a name, at version 1, with
 * empty create and upgrade hooks. createDataBase first probes the file by opening it read-write,
 * and asks the helper for a readable database only if that probe fails. openDataBase opens the
 * path directly and keeps the handle so that close() can release it.
 */
package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;

public class DBHelper extends SQLiteOpenHelper {

	private String _Database_Name;

	private String _Database_Path;

	private SQLiteDatabase myDataBase;

	public DBHelper(final Context context, final String _Database_Path, final String _Database_Name) {
		// The helper receives only the name, so its database lies where the platform stores named
		// databases, not at _Database_Path.
		super(context, _Database_Name, null, 1);
		this._Database_Path = _Database_Path;
		this._Database_Name = _Database_Name;
	}

	public SQLiteDatabase createDataBase() throws IOException {
		// If the file already exists, null is returned and the caller must use openDataBase.
		if (!DataBase_exits()) {
			return getReadableDatabase();
		}
		return null;
	}

	private boolean DataBase_exits() {
		SQLiteDatabase checkDB = null;

		try {
			// Path and name are joined with no separator, so _Database_Path must end with one.
			checkDB = SQLiteDatabase.openDatabase(_Database_Path + _Database_Name, null, SQLiteDatabase.OPEN_READWRITE);

		} catch (final SQLiteException e) {
		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	public SQLiteDatabase openDataBase() {
		try {
			myDataBase = SQLiteDatabase.openDatabase(_Database_Path + _Database_Name, null, SQLiteDatabase.OPEN_READWRITE);
			return myDataBase;
		} catch (final Exception e) {
			Log.e("Fehler", e.getMessage());
			return null;
		}

	}

	@Override
	public synchronized void close() {

		// Closes the directly opened handle, then the helper's own.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}
}
