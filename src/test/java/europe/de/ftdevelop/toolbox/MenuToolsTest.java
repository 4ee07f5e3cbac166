/*
 * Builds a MenuTools over three groups of text views, opens its option and context menus and picks
 * entries from the dialogs that follow. The assertions read text size, style and colour straight
 * from the views, and the listeners append to changed to show which callbacks ran.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class MenuToolsTest extends ToolboxTestBase
{
	private String changed = "";

	@Test
	public void changesSizeColourAndFontOfTheChosenViews()
	{
		TextView header = new TextView(context);
		TextView info = new TextView(context);
		EditText edit = new EditText(context);
		// Three groups in this order: header views, result views and edit fields.
		MenuTools tools = new MenuTools(context, new TextView[] {header}, new TextView[] {info}, new TextView[] {edit});

		RoboMenu menu = new RoboMenu(context);
		tools.onCreateOptionsMenu(menu, true, true, true);
		assertEquals("Textsize", menu.getItem(1).getTitle());
		// Entry 5 of the size list sets 20 pixels on the header only; the result view stays at 14,
		// and the listener receives 20.0.
		assertTrue(tools.onOptionsItemSelected(MenuTools.MENU_HEADER_TEXTSIZE, null, Size -> changed += "size" + Size, null));
		pick(5);
		assertEquals(20f, header.getTextSize(), 0f);
		assertEquals(14f, info.getTextSize(), 0f);

		// As the assertions show, the first pick chooses the group, here the third one with the
		// edit fields, and the second chooses the style, index 1 being bold.
		assertTrue(tools.onOptionsItemSelected_SelectionPicker(MenuTools.MENU_HEADER_TEXTSIZE + 2, null, null, Style -> changed += " style" + Style));
		pick(2);
		pick(1);
		assertEquals(Typeface.BOLD, edit.getTypeface().getStyle());

		// Group 1, the result views, then colour index 2 gives gray, and the plain runnable is
		// called on the change.
		assertTrue(tools.onOptionsItemSelected_SelectionPicker(MenuTools.MENU_HEADER_TEXTSIZE + 1, () -> changed += " told"));
		pick(1);
		pick(2);
		assertEquals(Color.GRAY, info.getCurrentTextColor());

		ContextMenuBuilder contextMenu = new ContextMenuBuilder(context);
		tools.onCreateContextMenu(contextMenu, info);
		// A result view gets three context items.
		assertEquals(3, contextMenu.size());
		assertTrue(tools.onContextItemSelected(contextMenu.findItem(MenuTools.CONTEXTMENU_RESULT_TEXTCOLOR)));
		pick(3);
		assertEquals(Color.RED, info.getCurrentTextColor());

		assertEquals("size20.0 style1 told", changed);
	}
}
