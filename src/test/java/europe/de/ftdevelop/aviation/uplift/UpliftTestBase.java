package europe.de.ftdevelop.aviation.uplift;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Works the app's screen as a user would: launch, switch tabs, type, pick menu items, answer dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class UpliftTestBase
{
	static final File DB = new File(DBAircraft.DB_PATH + DBAircraft.DB_NAME);

	ActivityController<Uplift_MainPage> controller;
	Uplift_MainPage activity;

	@Before
	public void resetStart()
	{
		Uplift_MainPage.mDefaultPage = 0;
		DB.delete();
	}

	@After
	public void deleteDatabase()
	{
		DB.delete();
	}

	void launch()
	{
		controller = Robolectric.buildActivity(Uplift_MainPage.class).setup();
		activity = controller.get();
	}

	void restart()
	{
		controller.pause().stop().destroy();
		launch();
	}

	void page(int position)
	{
		activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(position));
		idle();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	TextView view(int id)
	{
		return (TextView) activity.findViewById(id);
	}

	String text(int id)
	{
		return view(id).getText().toString();
	}

	void type(int id, String text)
	{
		View field = view(id);
		field.requestFocus();
		((EditText) field).setText(text);
	}

	void menu(int id)
	{
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	static AlertDialog dialog()
	{
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message()
	{
		return shadowOf(dialog()).getMessage().toString();
	}

	static void button(int which)
	{
		dialog().getButton(which).performClick();
		idle();
	}

	static void yes()
	{
		button(DialogInterface.BUTTON_POSITIVE);
	}

	static void pick(int index)
	{
		shadowOf(dialog()).clickOnItem(index);
		idle();
	}

	/** Types into the first text field of the latest dialog and presses OK. */
	static void input(String text)
	{
		((EditText) find(dialog().getWindow().getDecorView(), EditText.class)).setText(text);
		yes();
	}

	static View find(View view, Class<?> type)
	{
		if (type.isInstance(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
