/*
 * Opens a time selection dialog as soon as an MTimePicker is constructed, starting at the hour and
 * minute of the given time or of now, and reports the chosen hour and minute to an optional
 * listener. On Android N and later a TimePicker sits inside an AlertDialog with OK and Cancel. On
 * older versions a TimePickerDialog with mTimeSetListener is used. mIs24Hour sets the display mode
 * in both paths, and every result passes through MTimePickerEingabe.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

public class MTimePicker {
	private Context mContext = null;
	private boolean mIs24Hour = true;
	private OnMTimePickerListener mOnMTimePickerListener = null;

	public interface OnMTimePickerListener{
		void MTimePickerEingabe(int hour, int minute);
	}

	/**
	 * Used only by the TimePickerDialog path on versions before N.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			MTimePickerEingabe(hourOfDay, minute);
		}
	};


	public MTimePicker(Context context, boolean is24Hour, OnMTimePickerListener mOnMTimePickerListener) {
		this.mOnMTimePickerListener = mOnMTimePickerListener;
		this.mContext = context;
		this.mIs24Hour = is24Hour;
		Date dt = new Date();
		CreateDialog(dt.getTime());
	}

	public MTimePicker(Context context, boolean is24Hour, Time dt, OnMTimePickerListener mOnMTimePickerListener) {
		this.mOnMTimePickerListener = mOnMTimePickerListener;
		this.mContext = context;
		this.mIs24Hour = is24Hour;
		CreateDialog(dt.getTime());
	}

	public MTimePicker(Context context, boolean is24Hour, long DateInMillis, OnMTimePickerListener mOnMTimePickerListener) {
		this.mOnMTimePickerListener = mOnMTimePickerListener;
		this.mContext = context;
		this.mIs24Hour = is24Hour;
		CreateDialog(DateInMillis);
	}

	public MTimePicker(Context context, boolean is24Hour, Calendar MCalendar, OnMTimePickerListener mOnMTimePickerListener) {
		this.mOnMTimePickerListener = mOnMTimePickerListener;
		this.mContext = context;
		this.mIs24Hour = is24Hour;
		CreateDialog(MCalendar.getTimeInMillis());
	}

	private void CreateDialog(long DateInMillis){
		// The Android version decides which dialog type is shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			Create_AlertDialog(DateInMillis);
		}else{
			Create_TimePickerDialog(DateInMillis);
		}
	}

	private void Create_AlertDialog(long DateInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateInMillis);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		TimePicker ThisTimePicker = new TimePicker(mContext);                  //get timepicker
		ThisTimePicker.setIs24HourView(mIs24Hour);
        // HOUR_OF_DAY gives 0 to 23 in the default time zone; the 12-hour view only changes how
        // the picker displays it.
        ThisTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        ThisTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

		alertDialogBuilder.setTitle("Select a time");

		LinearLayout layout = new LinearLayout(mContext);  //get layout
		layout.addView(ThisTimePicker);
		alertDialogBuilder.setView(layout);

		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// The hour is read as 0 to 23 whether or not the 24-hour view is on.
				int hour = ThisTimePicker.getCurrentHour();
				int minute = ThisTimePicker.getCurrentMinute();
				MTimePickerEingabe(hour, minute);
			}
		});
		alertDialogBuilder.setNegativeButton("Cancel", null);

		AlertDialog alertDialog = alertDialogBuilder.create(); // Dialog erzeugen

		// This title is set after create and replaces the builder title, so the dialog shows
		// "Enter a time".
		alertDialog.setTitle("Enter a time");
		alertDialog.show();
	}

	private void Create_TimePickerDialog(long DateInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateInMillis);
        int ithora = calendar.get(Calendar.HOUR_OF_DAY);
        int itmin = calendar.get(Calendar.MINUTE);

		TimePickerDialog tpd = new TimePickerDialog(mContext, mTimeSetListener, ithora, itmin, mIs24Hour);
		tpd.show();
	}

	/**
	 * Callbacks are dropped when no listener was given.
	 */
	private void MTimePickerEingabe(int hour, int minute){
		if (mOnMTimePickerListener!=null){
			mOnMTimePickerListener.MTimePickerEingabe(hour, minute);
		}
	}




}
