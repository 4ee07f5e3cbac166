/*
 * Opens SelectionPicker over arrays, lists, cursors and adapters in list, single-choice and
 * multiple-choice modes, and picks items through the latest dialog. The listeners append text and
 * position to selected, or copy the checked flags, so each assertion checks which callbacks fired
 * and with what values.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.widget.ArrayAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectionPickerTest extends ToolboxTestBase
{
	private String selected = "";
	/**
	 * Appends the text and position of each pick, so one string records all picks in order.
	 */
	private final SelectionPicker.OnSelectionSelected listener = (Text, Position) -> selected += Text + Position + " ";

	@Test
	public void picksFromArrayListCursorAndAdapter()
	{
		new SelectionPicker(context, new String[] {"Limitation", "Uplift"}, listener);
		pick(1);
		new SelectionPicker(context, new ArrayList<>(Arrays.asList("kg", "lb")), listener);
		pick(0);

		MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "Reg"});
		cursor.addRow(new Object[] {1, "D-ABCD"});
		cursor.addRow(new Object[] {2, "D-EFGH"});
		// Items are taken from the named column, and the picked row's text comes back.
		new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, cursor, "Reg", "Aircraft", listener, null);
		pick(1);
		// A null cursor still brings up the dialog instead of failing.
		new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, (Cursor) null, "Reg", "Aircraft", listener, null);
		assertTrue(dialog().isShowing());

		// The adapter form reports only the position.
		new SelectionPicker(context, SelectionPicker.ItemTyp.Adapter, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}),
				"Adapter", position -> selected += "adapter" + position);
		pick(2);

		assertEquals("Uplift1 kg0 D-EFGH1 adapter2", selected);
	}

	@Test
	public void singleChoiceCallsBackOnOk()
	{
		new SelectionPicker(context, SelectionPicker.ItemTyp.SingleChoice, new String[] {"YYYY-MM-DD", "DD-MM-YY"}, "Format", listener);
		// In single-choice mode OK without a selection gives no callback; a pick only marks the
		// row, and OK then reports it.
		yes();
		assertEquals("", selected);

		new SelectionPicker(context, SelectionPicker.ItemTyp.SingleChoice, new String[] {"YYYY-MM-DD", "DD-MM-YY"}, "Format", listener);
		pick(1);
		yes();
		assertEquals("DD-MM-YY1 ", selected);
	}

	@Test
	public void multipleChoiceGivesTheCheckedItemsOrAll()
	{
		final boolean[][] result = new boolean[1][];
		String[] items = {"A", "B", "C"};
		// The clone keeps a copy of the checked flags as they are when the callback runs.
		new SelectionPicker(context, items, "Choose", (Inhalt, checked) -> result[0] = checked.clone());
		pick(0);
		pick(2);
		yes();
		assertArrayEquals(new boolean[] {true, false, true}, result[0]);

		new SelectionPicker(context, items, "Choose", (Inhalt, checked) -> result[0] = checked.clone());
		// The neutral button reports every item as checked, whatever was ticked.
		button(DialogInterface.BUTTON_NEUTRAL);
		assertArrayEquals(new boolean[] {true, true, true}, result[0]);
	}
}
