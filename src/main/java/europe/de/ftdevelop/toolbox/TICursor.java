/*
 * Cursor extension declaring a string getter that takes a column name.
 */
package europe.de.ftdevelop.toolbox;

import android.database.Cursor;

public interface TICursor extends Cursor
{

    public String GetString(String ColoumName);
}
