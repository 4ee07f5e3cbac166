/*
 * Exercises the fueling page. Uplift is derived from block, remaining and APU fuel with the
 * density, and typing the uplift instead derives block fuel. The derived field shows green until
 * menu 810 turns it black. Clear-all, saved APU and density values, the kg/lb switch and the
 * first-start density are also covered.
 */
package europe.de.ftdevelop.aviation.uplift;

import static europe.de.ftdevelop.toolbox.ToolboxTestBase.*;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Test;

public class UpLift_FuelingPageTest extends UpliftTestBase
{
	/** kg, density 0.8, block 10000, remaining 2000, APU 0 */
	private void fueling()
	{
		launch();
		page(1);
		type(R.id.UpLift_Fueling_Density_edit, "0.8");
		type(R.id.UpLift_Fueling_Remaing_Edit, "2000");
		type(R.id.UpLift_Fueling_APU_Edit, "0");
		type(R.id.UpLift_Fueling_BlockFuel_Edit, "10000");
	}

	@Test
	public void computesUpliftFromBlockFuelAndBlockFuelFromUplift()
	{
		fueling();
		// (10000 block - 2000 remaining + 0 APU) / 0.8 gives 10000 litres, and 10000 / 3.785 is
		// about 2641.7 US gallons.
		assertEquals("10000", text(R.id.UpLift_Fueling_ResultValue_Edit));
		assertEquals("Liter", text(R.id.UpLift_Fueling_ResultUnit_TextView));
		assertEquals("2641.7 Gallon", text(R.id.UpLift_Fueling_OtherResult_TextView));

		type(R.id.UpLift_Fueling_ResultValue_Edit, "5000");
		// 5000 l × 0.8 + 2000 - 0 APU gives 6000.
		assertEquals("6000", text(R.id.UpLift_Fueling_BlockFuel_Edit));
		assertEquals(activity.getColor(R.color.green), view(R.id.UpLift_Fueling_BlockFuel_Edit).getCurrentTextColor());
		// 5000 l * 0.8 + 2000 remaining - 150 APU, the inverse of (block - remaining + APU) / density
		type(R.id.UpLift_Fueling_APU_Edit, "150");
		assertEquals("5850", text(R.id.UpLift_Fueling_BlockFuel_Edit));

		menu(810);
		assertEquals(activity.getColor(R.color.black), view(R.id.UpLift_Fueling_BlockFuel_Edit).getCurrentTextColor());

		type(R.id.UpLift_Fueling_APU_Edit, "150");
		view(R.id.UpLift_Fueling_ClearAll_Button).performClick();
		assertEquals("", text(R.id.UpLift_Fueling_BlockFuel_Edit));
		assertEquals("", text(R.id.UpLift_Fueling_Remaing_Edit));

		type(R.id.UpLift_Fueling_APU_Edit, "150");
		type(R.id.UpLift_Fueling_Density_edit, "0.79");
		restart();
		page(1);
		assertEquals("150", text(R.id.UpLift_Fueling_APU_Edit));
		assertEquals("0.79", text(R.id.UpLift_Fueling_Density_edit));
	}

	@Test
	public void switchingKgAndLbConvertsUpliftAndDensity()
	{
		fueling();
		Spinner weight = (Spinner) activity.findViewById(R.id.UpLift_Fueling_Weight_Spinner);
		weight.setSelection(1);
		idle();
		// Switching to lb converts 0.8 kg per litre to lb per US gallon: 0.8 × 3.785 × 2.2046 is
		// about 6.68.
		assertEquals("6.68", text(R.id.UpLift_Fueling_Density_edit));
		assertEquals("Gallon", text(R.id.UpLift_Fueling_ResultUnit_TextView));
		// (10000 lb - 2000 lb) / 6.68 lb per gallon
		assertEquals("1197.6", text(R.id.UpLift_Fueling_ResultValue_Edit));
		// 1197.6 gallons × 3.785 is about 4533 litres.
		assertEquals("4533 Liter", text(R.id.UpLift_Fueling_OtherResult_TextView));

		weight.setSelection(0);
		idle();
		// Switching back turns 6.68 into 0.80, and the uplift returns to 10000 litres.
		assertEquals("0.80", text(R.id.UpLift_Fueling_Density_edit));
		assertEquals("10000", text(R.id.UpLift_Fueling_ResultValue_Edit));

		// a typed uplift of 5000 litres is 1321 US gallons (the two-argument call fires the listener once here)
		type(R.id.UpLift_Fueling_ResultValue_Edit, "5000");
		weight.setSelection(1, false);
		idle();
		assertEquals("1321", text(R.id.UpLift_Fueling_ResultValue_Edit));
	}

	@Test
	public void firstStartTakesDensityOne()
	{
		launch();
		page(1);
		type(R.id.UpLift_Fueling_Remaing_Edit, "2000");
		type(R.id.UpLift_Fueling_BlockFuel_Edit, "10000");
		// With no density typed on a first start, density 1 is used: (10000 - 2000) / 1 = 8000.
		assertEquals("8000", text(R.id.UpLift_Fueling_ResultValue_Edit));
	}
}
