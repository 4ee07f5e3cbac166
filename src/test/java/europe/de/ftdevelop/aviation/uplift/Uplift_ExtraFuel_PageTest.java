/*
 * Checks the extra fuel page. Short min, takeoff and flow entries are scaled by 1000. Extra fuel
 * is takeoff minus min, extra time is extra fuel over fuel flow, and endurance is takeoff fuel
 * over fuel flow, shown as hours and minutes. Menu 200 clears the page, the fuel flow survives a
 * restart, and a takeoff below min fuel is refused.
 */
package europe.de.ftdevelop.aviation.uplift;

import static europe.de.ftdevelop.toolbox.ToolboxTestBase.*;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Uplift_ExtraFuel_PageTest extends UpliftTestBase
{
	private void enter(String min, String takeoff, String fuelFlow)
	{
		type(R.id.ExtraFuel_MinFuel_Edit, min);
		type(R.id.ExtraFuel_PlanedFuel_Edit, takeoff);
		type(R.id.ExtraFuel_FuelFlow_Edit, fuelFlow);
		view(R.id.ExtraFuel_Calc_Button).performClick();
		idle();
	}

	private void assertResults(String fuelFlow, String extraFuel, String extraTime, String endurance)
	{
		assertEquals(fuelFlow, text(R.id.ExtraFuel_FuelFlow_Edit));
		assertEquals(extraFuel, text(R.id.ExtraFuel_ResultExtraFuel_TextView));
		assertEquals(extraTime, text(R.id.ExtraFuel_ResultExtraTime_TextView));
		assertEquals(endurance, text(R.id.ExtraFuel_ResultEndurance_TextView));
	}

	@Test
	public void computesExtraFuelTimeAndEndurance()
	{
		launch();
		page(3);
		enter("3", "5.5", "2.5");
		assertEquals("3000", text(R.id.ExtraFuel_MinFuel_Edit));
		assertEquals("5500", text(R.id.ExtraFuel_PlanedFuel_Edit));
		// 5500 - 3000 = 2500; 2500 / 2500 gives 1:00, and 5500 / 2500 = 2.2 h gives 2:12.
		assertResults("2500", "2500", "1:00 Hours", "2:12 Hours");

		menu(200);
		assertEquals("", text(R.id.ExtraFuel_MinFuel_Edit));
		assertEquals("", text(R.id.ExtraFuel_ResultExtraFuel_TextView));

		enter("3.1", "5.7", "2750");
		restart();
		page(3);
		assertEquals("2750", text(R.id.ExtraFuel_FuelFlow_Edit));
		type(R.id.ExtraFuel_MinFuel_Edit, "3.1");
		type(R.id.ExtraFuel_PlanedFuel_Edit, "5.7");
		view(R.id.ExtraFuel_FuelFlow_Edit).requestFocus();
		view(R.id.ExtraFuel_Calc_Button).performClick();
		idle();
		// 5700 - 3100 = 2600; 2600 / 2750 = 0.945 h, about 57 minutes; 5700 / 2750 = 2.07 h, about
		// 124 minutes, so 2:04.
		assertResults("2750", "2600", "0:57 Hours", "2:04 Hours");
	}

	@Test
	public void roundsDecimalEntriesAndMinutes()
	{
		launch();
		page(3);
		enter("3", "4.4", "2");
		assertEquals("4400", text(R.id.ExtraFuel_PlanedFuel_Edit));
		// 4400 - 3000 = 1400; 1400 / 2000 = 0.7 h gives 0:42, and 4400 / 2000 = 2.2 h gives 2:12.
		assertResults("2000", "1400", "0:42 Hours", "2:12 Hours");

		enter("3.5", "8.12", "2750");
		assertEquals("3500", text(R.id.ExtraFuel_MinFuel_Edit));
		assertEquals("8120", text(R.id.ExtraFuel_PlanedFuel_Edit));
		// 8120 - 3500 = 4620; 4620 / 2750 = 1.68 h, about 101 minutes; 8120 / 2750 = 2.95 h, about
		// 177 minutes.
		assertResults("2750", "4620", "1:41 Hours", "2:57 Hours");
	}

	@Test
	public void takesShortEntriesAsThousandsAndRefusesTakeoffBelowMin()
	{
		launch();
		page(3);
		enter("250", "249", "99");
		assertEquals("250", text(R.id.ExtraFuel_MinFuel_Edit));
		assertEquals("249000", text(R.id.ExtraFuel_PlanedFuel_Edit));
		assertEquals("99000", text(R.id.ExtraFuel_FuelFlow_Edit));
		enter("4000", "100", "100");
		// Here a fuel flow of 100 stays 100, while the 99 above became 99000.
		assertEquals("100", text(R.id.ExtraFuel_FuelFlow_Edit));

		enter("6", "5.5", "2.5");
		// 5.5 becomes 5500, which is below the 6000 minimum.
		assertEquals("Takeoff Fuel is less than min. required", message());
	}
}
