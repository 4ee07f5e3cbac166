/*
 * Opens InputBox dialogs in their single-field, hinted, filtered and two-field forms, types into
 * the EditText fields and presses OK. Each listener stores what it received in entered, so every
 * assertion reads the value handed back. One case checks that a forbidden character is refused
 * with a toast.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InputBoxTest extends ToolboxTestBase
{
	private String entered = null;

	private EditText field()
	{
		// The first EditText under the dialog window is the entry field in each layout used here.
		return find(dialog().getWindow().getDecorView(), EditText.class, null);
	}

	@Test
	public void promptsWithBaseValueOrHintAndCallsBack()
	{
		new InputBox(context, "Rename", "old.db", Input -> entered = Input);
		assertEquals("old.db", field().getText().toString());
		// All six characters of the base value come up selected, so typing replaces them.
		assertEquals(6, field().getSelectionEnd() - field().getSelectionStart());
		input("new.db");
		assertEquals("new.db", entered);

		// An empty base value with a fourth argument shows that text as a hint instead.
		new InputBox(context, "Registration", "", "D-ABCD", Input -> entered = Input);
		assertEquals("D-ABCD", field().getHint().toString());
	}

	@Test
	public void refusesForbiddenCharacters()
	{
		new InputBox(context, "Name", InputType.TYPE_CLASS_TEXT, new String[] {"/", ";"}, Input -> entered = Input);
		// One of the forbidden characters stops the OK press with a toast, and the listener never
		// runs.
		input("a/b");
		assertEquals("A not allowed character was entered!", ShadowToast.getTextOfLatestToast());
		assertNull(entered);
	}

	@Test
	public void promptsForTwoFields()
	{
		new InputBox(context, "Route", "From", "To", (From, To) -> entered = From + "-" + To);
		// Both fields share one LinearLayout, the first field before the second.
		LinearLayout fields = (LinearLayout) field().getParent();
		((EditText) fields.getChildAt(0)).setText("EDDF");
		((EditText) fields.getChildAt(1)).setText("EDDM");
		assertEquals("To", ((EditText) fields.getChildAt(1)).getHint().toString());
		yes();
		assertEquals("EDDF-EDDM", entered);

		// The cast selects the dual constructor for a null listener; the setter supplies the
		// listener afterwards, and that is the one called on OK.
		new InputBox(context, "Airport", "ICAO", "Elevation", (InputBox.OnInputBox_InputDual) null)
				.SetonInputbox_InputDualListener((Icao, Elevation) -> entered = Icao + " " + Elevation);
		fields = (LinearLayout) field().getParent();
		((EditText) fields.getChildAt(0)).setText("EDDS");
		((EditText) fields.getChildAt(1)).setText("97");
		yes();
		assertEquals("EDDS 97", entered);
	}
}
