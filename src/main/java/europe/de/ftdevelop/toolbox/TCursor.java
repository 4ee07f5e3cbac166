/*
 * Subclass of SQLiteCursor that adds reading a string from the current row by column name. Its
 * constructor passes every argument unchanged to SQLiteCursor.
 */
package europe.de.ftdevelop.toolbox;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class TCursor extends SQLiteCursor
{

    public TCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
            String editTable, SQLiteQuery query) {
        super(db, driver, editTable, query);
    }

    public String GetString(String ColoumName) {

        // The name is resolved with getColumnIndex on each call.
        return this.getString(this.getColumnIndex(ColoumName));
    };

}
