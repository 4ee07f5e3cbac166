/*
 * Renders the main page as a smoke check. The activity is built through setup and each action bar
 * tab title is printed. The decor view is then drawn into an ARGB_8888 bitmap that is written out
 * as PNG. The NATIVE graphics mode makes Robolectric draw real pixels into that bitmap.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app under Robolectric (the Android host here): prints the tabs, saves target/uplift.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpliftStart
{
	@Test
	public void start() throws Exception
	{
		Uplift_MainPage activity = Robolectric.buildActivity(Uplift_MainPage.class).setup().get();
		ActionBar actionBar = activity.getSupportActionBar();
		for (int i = 0; i < actionBar.getTabCount(); i++)
			System.out.println("Tab: " + actionBar.getTabAt(i).getText());

		View screen = activity.getWindow().getDecorView();
		// The size comes from the decor view as laid out by setup; Bitmap.createBitmap throws if
		// either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream needs the target folder to exist; try-with-resources closes the stream
		// even if compress fails.
		try (FileOutputStream out = new FileOutputStream("target/uplift.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/uplift.png");
	}
}
