/*
 * Checks the limitation page. From DOW, MZFW, MTOW, MLW, trip and taxi fuel it derives block fuel
 * from a payload, or payload from a block fuel, depending on the focused field. It names the
 * limiting weight and shows hints when a value is capped. Aircraft data is saved, loaded and
 * deleted by registration, and the typed weights survive a restart.
 */
package europe.de.ftdevelop.aviation.uplift;

import static europe.de.ftdevelop.toolbox.ToolboxTestBase.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

public class Uplift_LimitationPageTest extends UpliftTestBase
{
	/** DOW 40000, MZFW 60000, MTOW 75000, MLW 65000, trip 5000, taxi 200 */
	private void aircraft()
	{
		launch();
		type(R.id.UpLift_Limitation_TripFuel_Edit, "5000");
		type(R.id.UpLift_Limitation_Taxi_Edit, "200");
		type(R.id.UpLift_Limitation_DOW_Edit, "40000");
		type(R.id.UpLift_Limitation_MZFW_Edit, "60000");
		type(R.id.UpLift_Limitation_MTOW_Edit, "75000");
		type(R.id.UpLift_Limitation_MLW_Edit, "65000");
	}

	private boolean shown(int id)
	{
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void computesBlockFuelOrPayloadFromTheFocusedField()
	{
		aircraft();
		type(R.id.UpLift_Limitation_PayLoad_Edit, "15000");
		// Landing limits here: MLW 65000 + trip 5000 allows a takeoff weight of 70000. 70000 -
		// (40000 + 15000) leaves 15000 takeoff fuel, and adding 200 taxi gives 15200.
		assertEquals("15200", text(R.id.UpLift_Limitation_BlockFuel_Edit));
		assertEquals("You are  Landing Weight limited", text(R.id.UpLift_Limitation_LimitedView));
		assertEquals(activity.getColor(R.color.red), view(R.id.UpLift_Limitation_MLW_Edit).getCurrentTextColor());

		type(R.id.UpLift_Limitation_BlockFuel_Edit, "15200");
		// The reverse trace: 15200 - 200 taxi = 15000 takeoff fuel, and the landing limit leaves
		// 70000 - 40000 - 15000 = 15000 payload.
		assertEquals("15000", text(R.id.UpLift_Limitation_PayLoad_Edit));
		assertEquals(activity.getColor(R.color.green), view(R.id.UpLift_Limitation_PayLoad_Edit).getCurrentTextColor());

		menu(520);
		assertEquals(activity.getColor(R.color.black), view(R.id.UpLift_Limitation_PayLoad_Edit).getCurrentTextColor());

		restart();
		assertEquals("40000", text(R.id.UpLift_Limitation_DOW_Edit));
		assertEquals("200", text(R.id.UpLift_Limitation_Taxi_Edit));
	}

	@Test
	public void namesTheLimitingWeight()
	{
		aircraft();
		type(R.id.UpLift_Limitation_BlockFuel_Edit, "5200");
		// Block 5200 leaves 5000 takeoff fuel and none at landing; MZFW 60000 - DOW 40000 caps
		// payload at 20000, below both other limits.
		assertEquals("You are  Zero Fuel Weight limited", text(R.id.UpLift_Limitation_LimitedView));
		assertEquals("20000", text(R.id.UpLift_Limitation_PayLoad_Edit));

		type(R.id.UpLift_Limitation_MLW_Edit, "72000");
		type(R.id.UpLift_Limitation_BlockFuel_Edit, "15200");
		// With MLW raised, MTOW gives 75000 - 40000 - 15000 = 20000 payload, the same as MZFW, and
		// the takeoff limit is the one named.
		assertEquals("You are  TakeOff Weight limited", text(R.id.UpLift_Limitation_LimitedView));
		assertEquals("20000", text(R.id.UpLift_Limitation_PayLoad_Edit));
	}

	@Test
	public void showsThePayloadAndBlockFuelHints()
	{
		aircraft();
		type(R.id.UpLift_Limitation_PayLoad_Edit, "25000");
		assertTrue(shown(R.id.UpLift_Limitation_PayloadMaxInfo_View));
		assertTrue(text(R.id.UpLift_Limitation_PayloadMaxInfo_View).endsWith("calculated with 20000"));
		// Payload 25000 is capped at 20000 by MZFW; the landing limit then leaves 70000 - 60000 =
		// 10000 takeoff fuel, which is 10200 with taxi.
		assertEquals("10200", text(R.id.UpLift_Limitation_BlockFuel_Edit));

		type(R.id.UpLift_Limitation_MaxBlock_Edit, "12000");
		type(R.id.UpLift_Limitation_BlockFuel_Edit, "15200");
		assertTrue(shown(R.id.UpLift_Limitation_BlockMaxInfo_View));
		assertTrue(text(R.id.UpLift_Limitation_BlockMaxInfo_View).endsWith("calculated with 12000"));
		assertFalse(shown(R.id.UpLift_Limitation_BlockMinInfo_View));

		type(R.id.UpLift_Limitation_BlockFuel_Edit, "4000");
		// 4000 does not cover trip plus taxi fuel (5200).
		assertTrue(shown(R.id.UpLift_Limitation_BlockMinInfo_View));
		assertFalse(shown(R.id.UpLift_Limitation_BlockMaxInfo_View));
	}

	@Test
	public void savesLoadsAndDeletesAircraftData()
	{
		aircraft();
		menu(200);
		// An empty registration saves nothing, so no database file is created.
		input("");
		assertFalse(DB.exists());

		menu(200);
		input("D-ABCD");
		view(R.id.UpLift_Limitation_ACSave_Button).performClick();
		// Saving again under the same registration asks before overwriting; yes keeps a single
		// entry, as the load list below shows.
		input("D-ABCD");
		assertEquals("The registration exits already. Do you want to overwrite it?", message());
		yes();

		type(R.id.UpLift_Limitation_DOW_Edit, "1");
		type(R.id.UpLift_Limitation_MTOW_Edit, "2");
		menu(300);
		assertEquals(1, dialog().getListView().getCount());
		pick(0);
		// Loading restores the saved values over the 1 and 2 typed after saving.
		assertEquals("40000", text(R.id.UpLift_Limitation_DOW_Edit));
		assertEquals("75000", text(R.id.UpLift_Limitation_MTOW_Edit));
		assertEquals("Data valid for: D-ABCD", text(R.id.UpLift_Limitation_ACDataView));

		menu(510);
		assertTrue(shown(R.id.UpLift_Limitation_Botton_Layout));
		assertFalse(shown(R.id.UpLift_Limitation_ACDataView));

		menu(400);
		pick(0);
		assertTrue(message().endsWith("D-ABCD"));
		yes();
		view(R.id.UpLift_Limitation_ACLoad_Button).performClick();
		ListView list = dialog().getListView();
		// After the deletion the load dialog has either no list or an empty one.
		assertTrue(list == null || list.getCount() == 0);
	}
}
