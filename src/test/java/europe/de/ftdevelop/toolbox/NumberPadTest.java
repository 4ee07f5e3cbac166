/*
 * Types keys into NumberPad for each input type and checks the text and typed value that the
 * listener receives on OK, including entries that are refused.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NumberPadTest extends ToolboxTestBase
{
	private String output = null;
	private Object value = null;

	/**
	 * Resets both fields first, so a refused entry leaves them null after OK.
	 */
	private void enter(NumberPad.NP_InputTyp typ, String... keys)
	{
		output = null;
		value = null;
		new NumberPad(context, typ, (Output_Text, Value) -> {
			output = Output_Text;
			value = Value;
		});
		keys(keys);
		yes();
	}

	@Test
	public void entersALongValue()
	{
		// Back/C removes the last digit: 123 becomes 12, then 4 gives 124, returned as a Long.
		enter(NumberPad.NP_InputTyp.LONG, "1", "2", "3", "Back/C", "4");
		assertEquals("124", output);
		assertEquals(124L, value);
	}

	@Test
	public void checksEachInputTyp()
	{
		enter(NumberPad.NP_InputTyp.INT, "4", "2");
		assertEquals(42, value);
		enter(NumberPad.NP_InputTyp.DECIMNAL, "1", ".", "5");
		assertEquals(1.5, value);
		// Three digits are read as H:MM, and the hour is padded to two digits.
		enter(NumberPad.NP_InputTyp.CT_HHMM, "9", "3", "0");
		assertEquals("09:30", output);
		enter(NumberPad.NP_InputTyp.CT_HHMM, "2", "3", "5", "9");
		assertEquals("23:59", output);
		enter(NumberPad.NP_InputTyp.FT_HOBBS, "1", "2", ".", "5");
		assertEquals(12.5, value);
		enter(NumberPad.NP_InputTyp.FT_HH_MM, "1", "3", "0");
		assertEquals("01:30", output);

		// 24:60 is not a clock time, so OK shows a toast and gives no callback.
		enter(NumberPad.NP_InputTyp.CT_HHMM, "2", "4", "6", "0");
		assertEquals(null, output);
		assertEquals("Value was not correct", ShadowToast.getTextOfLatestToast());
		// A decimal point is not valid in an integer, so the value stays null.
		enter(NumberPad.NP_InputTyp.INT, "1", ".", "5");
		assertEquals(null, value);
	}
}
