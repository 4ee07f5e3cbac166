/*
 * Drives each DialogBox button layout through its constructors and presses one button on each
 * dialog, so the shared pressed string records which listener fired and in what order.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Test;

public class DialogBoxTest extends ToolboxTestBase
{
	private String pressed = "";

	/**
	 * Both listeners append to pressed, so the final assertion checks the order of callbacks
	 * across all four dialogs.
	 */
	private final DialogBox.OnOkButtonListener ok = () -> pressed += "ok ";
	private final DialogBox.OnCancelButtonListener cancel = () -> pressed += "cancel ";

	private String texts()
	{
		return dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText() + "/" + dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText();
	}

	@Test
	public void callsBackOnEachButtonOfEachTyp()
	{
		// The short form shows only a message, and its positive button still runs the ok listener.
		new DialogBox(context, "Information", "Saved", ok);
		assertEquals("Saved", message());
		yes();

		new DialogBox(context, DialogBox.ButtonTyp.OkCancel, "", "Go on?", ok, cancel);
		assertEquals("OK/Cancel", texts());
		button(DialogInterface.BUTTON_NEGATIVE);

		new DialogBox(context, DialogBox.ButtonTyp.YesNO, "", "Quit?", ok, cancel);
		assertEquals("Yes/No", texts());
		yes();

		// Choice1Choice2 takes its two button labels from the caller instead of fixed words.
		new DialogBox(context, DialogBox.ButtonTyp.Choice1Choice2, "Left", "Right", "", "Which?", ok, cancel);
		assertEquals("Left/Right", texts());
		button(DialogInterface.BUTTON_NEGATIVE);

		assertEquals("ok cancel ok cancel ", pressed);
	}
}
