/*
 * Opens the date picker in the default and Material themes and the time picker, changes the value
 * shown and presses OK. Each callback appends to picked, so one string checks all three results in
 * order.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import org.junit.Test;

import java.util.Calendar;

public class MDatePickerTest extends ToolboxTestBase
{
	/**
	 * Each dialog appends its result, so the final string checks all three callbacks in order.
	 */
	private String picked = "";

	@Test
	public void picksADateAndATime()
	{
		Calendar start = Calendar.getInstance();
		start.set(2026, Calendar.DECEMBER, 10);
		new MDatePicker(context, start, (calendar, Date, millis, DayOfMonth, monat, Jahr) ->
				picked = DayOfMonth + "." + monat + "." + Jahr + " " + calendar.get(Calendar.DAY_OF_MONTH) + " ");
		// The callback's month is zero-based, so January arrives as 0 and March as 2 in the
		// expected string.
		find(dialog().getWindow().getDecorView(), DatePicker.class, null).updateDate(2027, Calendar.JANUARY, 24);
		yes();

		start.set(Calendar.HOUR_OF_DAY, 8);
		start.set(Calendar.MINUTE, 15);
		// The picker opens at the calendar's hour; only the hour is changed, so minute 15 is kept.
		new MTimePicker(context, true, start, (hour, minute) -> picked += hour + ":" + minute + " ");
		assertEquals(8, (int) find(dialog().getWindow().getDecorView(), TimePicker.class, null).getCurrentHour());
		find(dialog().getWindow().getDecorView(), TimePicker.class, null).setCurrentHour(21);
		yes();

		// a Material caller shows the date picker in calendar mode
		new MDatePicker(new ContextThemeWrapper(activity, android.R.style.Theme_Material_Light), start, (calendar, Date, millis, DayOfMonth, monat, Jahr) ->
				picked += DayOfMonth + "." + monat + "." + Jahr + " " + calendar.get(Calendar.DAY_OF_MONTH));
		find(dialog().getWindow().getDecorView(), DatePicker.class, null).updateDate(2027, Calendar.MARCH, 3);
		yes();

		assertEquals("24.0.2027 24 21:15 3.2.2027 3", picked);
	}
}
