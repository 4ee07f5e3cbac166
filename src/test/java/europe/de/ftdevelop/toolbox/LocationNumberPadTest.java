/*
 * Presses the LocationNumberPad keys by their labels and reads the decimal and
 * degree-minute-second results handed to the listener. Tests cover sign handling with minus, North
 * and West, range limits for latitude and longitude, and the static conversions in both
 * directions.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;

public class LocationNumberPadTest extends ToolboxTestBase
{
	private Float decimal = null;
	private String geo = null;

	/**
	 * Clears both results first, so a refused entry shows up as null after OK.
	 */
	private void enter(boolean isLatitude, String... keys)
	{
		decimal = null;
		geo = null;
		new LocationNumberPad(context, isLatitude, LocationNumberPad.Location_InputType.Auto, (Decimal, Seximal, Hour, Minute, Second, Typ) -> {
			decimal = Decimal;
			geo = Seximal;
		});
		keys(keys);
		yes();
	}

	@Test
	public void entersDegreesAndDecimals()
	{
		// The degree key closes each part in turn: 10 + 30/60 = 10.5, and the leading minus is
		// kept.
		enter(true, "-", "1", "0", "° / '", "3", "0", "° / '", "0", "° / '");
		assertEquals(-10.5f, decimal, 0.0001f);
		assertEquals("-10°30'0.0''", geo);

		// West makes a longitude negative: 8.25 becomes -8.25, and 0.25 × 60 gives 15 minutes.
		enter(false, "8", ".", "2", "5", "West");
		assertEquals(-8.25f, decimal, 0.0001f);
		assertEquals("-8°15'0.0''", geo);

		// The sign has to survive zero degrees; without seconds entered, the seconds are formatted
		// as 00 instead of 0.0.
		enter(false, "0", "° / '", "3", "0", "West");
		assertEquals(-0.5f, decimal, 0.0001f);
		assertEquals("-0°30'00''", geo);
		enter(false, "5", "° / '", "1", "5", "West");
		assertEquals(-5.25f, decimal, 0.0001f);
		assertEquals("-5°15'00''", geo);

		// North with the cursor before the '-' takes the sign away
		new LocationNumberPad(context, true, LocationNumberPad.Location_InputType.Auto, (Decimal, Seximal, Hour, Minute, Second, Typ) -> decimal = Decimal);
		keys("-", "5");
		find(dialog().getWindow().getDecorView(), EditText.class, null).setSelection(0);
		keys("North");
		yes();
		assertEquals(5f, decimal, 0f);
	}

	@Test
	public void refusesValuesOutOfRange()
	{
		// 91 is past the 90 degree latitude limit, so OK gives no callback, while exactly ±90 is
		// accepted; longitude allows up to 180.
		enter(true, "9", "1");
		assertNull(decimal);
		enter(true, "9", "0");
		assertEquals(90f, decimal, 0f);
		enter(true, "-", "9", "0");
		assertEquals(-90f, decimal, 0f);
		enter(false, "1", "8", "1");
		assertNull(decimal);
		enter(false, "1", "8", "0");
		assertEquals(180f, decimal, 0f);
		// 61 minutes is refused in the same way as an out-of-range degree.
		enter(true, "4", "5", "° / '", "6", "1", "° / '", "0", "° / '");
		assertNull(decimal);
	}

	@Test
	public void convertsBetweenDecimalAndDegreesForBothSigns()
	{
		assertEquals("-10° 30' 0.00''", LocationNumberPad.decimal_to_geo(-10.5, true));
		assertEquals("-0° 30' 0.00''", LocationNumberPad.decimal_to_geo(-0.5, true));
		// 0.11 degrees × 60 = 6.6 minutes, and 0.6 × 60 = 36 seconds.
		assertEquals("50° 6' 36.00''", LocationNumberPad.decimal_to_geo("50.11", true));
		assertEquals(-10.5f, LocationNumberPad.geo_to_decimal_float("-10°30'0''"), 0f);
		assertEquals(-0.5f, LocationNumberPad.geo_to_decimal_float("-0°30'0''"), 0f);
		assertEquals(50.11f, LocationNumberPad.geo_to_decimal_float("50°6'36''"), 0.0001f);
		// A plain decimal without degree marks gives 0 instead of being parsed.
		assertEquals(0f, LocationNumberPad.geo_to_decimal_float("50.11"), 0f);
	}
}
