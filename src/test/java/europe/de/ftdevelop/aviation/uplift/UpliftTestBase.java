/*
 * Every test starts on page 0 without the aircraft database file. The static default page and the
 * file are reset before each test, and the file is deleted again after it. launch keeps the
 * controller so that restart can pause, stop and destroy the activity and build a new one. Tests
 * use restart to check that values survive.
 */
package europe.de.ftdevelop.aviation.uplift;

import static org.robolectric.Shadows.shadowOf;

import static europe.de.ftdevelop.toolbox.ToolboxTestBase.idle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Works the app's screen as a user would: launch, switch tabs, type, pick menu items (dialogs: ToolboxTestBase). */
@RunWith(RobolectricTestRunner.class)
public abstract class UpliftTestBase
{
	/**
	 * One file shared by all tests; DB_PATH and DB_NAME are joined without a separator, so DB_PATH
	 * has to end with one.
	 */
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
		// Focus goes to the field before the text changes because the pages pick what to compute
		// from the focused field, as the limitation test shows.
		field.requestFocus();
		((EditText) field).setText(text);
	}

	void menu(int id)
	{
		shadowOf(activity).clickMenuItem(id);
		idle();
	}
}
