/*
 * Checks that clickify puts one ClickSpan on each occurrence of the word and that each span runs
 * the given action when clicked.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;

public class ClickSpanTest extends ToolboxTestBase
{
	private int clicks = 0;

	@Test
	public void makesEachOccurrenceClickable()
	{
		TextView view = new TextView(context);
		view.setText("Call EDDF tower, EDDF ground");
		ClickSpan.clickify(view, "EDDF", () -> clicks++);

		Spanned text = (Spanned) view.getText();
		ClickSpan[] spans = text.getSpans(0, text.length(), ClickSpan.class);
		assertEquals(2, spans.length);
		// "Call " is 5 characters and "Call EDDF tower, " is 17, so the spans start at 5 and 17.
		assertEquals(5, text.getSpanStart(spans[0]));
		assertEquals(17, text.getSpanStart(spans[1]));
		spans[0].onClick(view);
		spans[1].onClick(view);
		assertEquals(2, clicks);
	}
}
