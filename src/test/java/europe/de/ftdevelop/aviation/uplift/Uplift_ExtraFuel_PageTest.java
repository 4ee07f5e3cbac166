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

	@Test
	public void computesExtraFuelTimeAndEndurance()
	{
		launch();
		page(3);
		enter("3", "5.5", "2.5");
		assertEquals("3000", text(R.id.ExtraFuel_MinFuel_Edit));
		assertEquals("5500", text(R.id.ExtraFuel_PlanedFuel_Edit));
		assertEquals("2500", text(R.id.ExtraFuel_FuelFlow_Edit));
		assertEquals("2500", text(R.id.ExtraFuel_ResultExtraFuel_TextView));
		assertEquals("1:00 Hours", text(R.id.ExtraFuel_ResultExtraTime_TextView));
		assertEquals("2:12 Hours", text(R.id.ExtraFuel_ResultEndurance_TextView));

		menu(200);
		assertEquals("", text(R.id.ExtraFuel_MinFuel_Edit));
		assertEquals("", text(R.id.ExtraFuel_ResultExtraFuel_TextView));

		type(R.id.ExtraFuel_FuelFlow_Edit, "2400");
		restart();
		page(3);
		assertEquals("2400.0", text(R.id.ExtraFuel_FuelFlow_Edit));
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
		assertEquals("100", text(R.id.ExtraFuel_FuelFlow_Edit));

		enter("6", "5.5", "2.5");
		assertEquals("Takeoff Fuel is less than min. required", message());
	}
}
