/*
 * Checks the fuel converter page. An amount in a mass or volume unit is converted into the other
 * units with the specific weight. The result follows spinner changes, and the specific weight is
 * kept across a restart.
 */
package europe.de.ftdevelop.aviation.uplift;

import static europe.de.ftdevelop.toolbox.ToolboxTestBase.*;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Test;

public class Uplift_FuelConverter_PageTest extends UpliftTestBase
{
	private void unit(int spinner, int position)
	{
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		idle();
	}

	@Test
	public void convertsAnAmountAndKeepsTheSpecificWeight()
	{
		launch();
		page(2);
		type(R.id.FuelConverter_SpezWeight_EditText, "0.8");
		type(R.id.FuelConverter_Menge_EditText, "1000");
		view(R.id.FuelConverter_Calc_Button).performClick();
		assertEquals("1000 Kilogramm is equal to\n", text(R.id.FuelConverter_ResultHeader_TextView));
		// 1000 kg / 0.8 = 1250 l; dividing by about 3.785 and 4.546 gives the US and imperial
		// gallons.
		assertEquals("Liter: 1250.00\n\nGallon: 330.25\n\nimp Gallon: 274.96", text(R.id.FuelConverter_ResultText_TextView));

		type(R.id.FuelConverter_SpezWeight_EditText, "");
		unit(R.id.FuelConverter_UnitMass_Spinner, 1);
		// With the specific weight emptied, the unit change leaves the previous header in place.
		assertEquals("1000 Kilogramm is equal to\n", text(R.id.FuelConverter_ResultHeader_TextView));

		type(R.id.FuelConverter_SpezWeight_EditText, "0.79");
		restart();
		page(2);
		assertEquals("0.79", text(R.id.FuelConverter_SpezWeight_EditText));
	}

	@Test
	public void convertsEachUnit()
	{
		launch();
		page(2);
		type(R.id.FuelConverter_SpezWeight_EditText, "0.8");
		type(R.id.FuelConverter_Menge_EditText, "1000");
		unit(R.id.FuelConverter_UnitMass_Spinner, 1);
		// Unit 1 reads the amount as pounds: 1000 × 0.4536 / 0.8 = 567 litres.
		assertEquals("Liter: 567.00\n\nGallon: 149.80\n\nimp Gallon: 124.72", text(R.id.FuelConverter_ResultText_TextView));
		unit(R.id.FuelConverter_UnitMass_Spinner, 2);
		// Unit 2 is litres: 1000 × 0.8 = 800 kg, and 800 × 2.2046 is about 1763.67 lb.
		assertEquals("Kilogramm: 800.00\n\nPound: 1763.67", text(R.id.FuelConverter_ResultText_TextView));
		unit(R.id.FuelConverter_UnitMass_Spinner, 3);
		// Unit 3 is US gallons: 1000 × 3.785 × 0.8 = 3028 kg.
		assertEquals("Kilogramm: 3028.00\n\nPound: 6675.49", text(R.id.FuelConverter_ResultText_TextView));

		type(R.id.FuelConverter_SpezWeight_EditText, "6.7");
		unit(R.id.FuelConverter_UnitSpez_Spinner, 1);
		assertEquals("1000 Gallon is equal to\n", text(R.id.FuelConverter_ResultHeader_TextView));
		assertEquals("Kilogramm: 11503.07\n\nPound: 25359.50", text(R.id.FuelConverter_ResultText_TextView));
	}
}
