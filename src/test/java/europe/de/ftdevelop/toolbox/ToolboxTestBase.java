package europe.de.ftdevelop.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A caller's activity with the Holo theme the author's apps use, and a user's hands on the latest dialog. */
@RunWith(RobolectricTestRunner.class)
public abstract class ToolboxTestBase
{
	protected Activity activity;
	protected Context context;

	@Before
	public void caller()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Every dialog is built from this context, so its look follows this theme; a test needing
		// another theme wraps the activity itself.
		context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light);
	}

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run until the condition holds (other threads post to it), five seconds at most. */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// At most 500 rounds of 10 ms, so 5 s. Idling each round runs what other threads posted to
		// the main looper.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			idle();
		}
		// Checked once more, so a condition that turns true in the last round is still reported.
		return condition.getAsBoolean();
	}

	public static AlertDialog dialog()
	{
		// Each helper acts on the most recently shown dialog, so a test must drive its dialogs one
		// at a time.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message()
	{
		return shadowOf(dialog()).getMessage().toString();
	}

	public static void button(int which)
	{
		dialog().getButton(which).performClick();
		// Lets the click's posted work run before the test asserts.
		idle();
	}

	public static void yes()
	{
		button(DialogInterface.BUTTON_POSITIVE);
	}

	public static void pick(int index)
	{
		// Clicks the list item at this index.
		shadowOf(dialog()).clickOnItem(index);
		idle();
	}

	/** Types into the first text field of the latest dialog and presses OK. */
	public static void input(String text)
	{
		find(dialog().getWindow().getDecorView(), EditText.class, null).setText(text);
		yes();
	}

	/** Presses the keys of the latest dialog's key pad, one label after the other. */
	public static void keys(String... labels)
	{
		for (String label : labels)
			find(dialog().getWindow().getDecorView(), TextView.class, label).performClick();
	}

	/** The first view of that type (and text, where given) below root. */
	public static <T extends View> T find(View root, Class<T> type, String text)
	{
		// The text check casts to TextView, so text may only be given for TextView types.
		if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text)))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null)
					return found;
			}
		return null;
	}
}
