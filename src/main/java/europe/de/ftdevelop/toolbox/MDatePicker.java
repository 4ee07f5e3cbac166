/*
 * Opens a date selection dialog as soon as an MDatePicker is constructed, starting at the given
 * date or at now, and reports the chosen date to an optional listener. On Android N and later it
 * wraps a DatePicker in an AlertDialog with OK and Cancel. On older versions it uses
 * DatePickerDialog with mDateSetListener. Both paths build the same set of Calendar, Date,
 * milliseconds, day, month and year values and pass them through MDatePickerEingabe.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MDatePicker {
	private Context mContext = null;
	private OnMDatePickerListener mOnMDatePickerListener = null;

	public interface OnMDatePickerListener{
		void MDatePickerEingabe(Calendar Eingabe_calendar, Date Eingabe_Date, long Eingabe_DateInMillis, int DayOfMonth, int monat, int Jahr);
	}

	/**
	 * Used only by the DatePickerDialog path on versions before N.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener(){
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			// The date is set to midnight of the chosen day in the default time zone; month is
			// zero-based, as in Calendar.
			long DateInMillis = new GregorianCalendar(year, month, dayOfMonth).getTimeInMillis();
			Date DateThis = new Date(DateInMillis);
			Calendar MyCalendar  = Calendar.getInstance();
			MyCalendar.setTime(DateThis);
			MDatePickerEingabe(MyCalendar, DateThis, DateInMillis,dayOfMonth,month,year);
		}
	};


	public MDatePicker(Context context, OnMDatePickerListener mOnMDatePickerListener) {
		this.mOnMDatePickerListener = mOnMDatePickerListener;
		this.mContext = context;
		Date dt = new Date();
		CreateDialog(dt.getTime());
	}

	public MDatePicker(Context context, Date dt, OnMDatePickerListener mOnMDatePickerListener) {
		this.mOnMDatePickerListener = mOnMDatePickerListener;
		this.mContext = context;
		CreateDialog(dt.getTime());
	}

	public MDatePicker(Context context, long DateInMillis, OnMDatePickerListener mOnMDatePickerListener) {
		this.mOnMDatePickerListener = mOnMDatePickerListener;
		this.mContext = context;
		CreateDialog(DateInMillis);
	}

	public MDatePicker(Context context, Calendar MCalendar, OnMDatePickerListener mOnMDatePickerListener) {
		this.mOnMDatePickerListener = mOnMDatePickerListener;
		this.mContext = context;
		CreateDialog(MCalendar.getTimeInMillis());
	}

	/**
	 * The Android version decides which dialog type is shown.
	 */
	private void CreateDialog(long DateInMillis){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			Create_AlertDialog(DateInMillis);
		}else{
			Create_DatePickerDialog(DateInMillis);
		}
	}

	private void Create_AlertDialog(long DateInMillis){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		DatePicker ThisDatePicker = new DatePicker(mContext);
		Calendar Start = Calendar.getInstance();
		Start.setTimeInMillis(DateInMillis);
		// The start date is split into year, month and day using the default time zone.
		ThisDatePicker.updateDate(Start.get(Calendar.YEAR), Start.get(Calendar.MONTH), Start.get(Calendar.DAY_OF_MONTH));

		alertDialogBuilder.setTitle("Select a date");

		LinearLayout layout = new LinearLayout(mContext);  //get layout
		layout.addView(ThisDatePicker);
		alertDialogBuilder.setView(layout);

		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				int DayOfMonth = ThisDatePicker.getDayOfMonth();
				int Monat = ThisDatePicker.getMonth();
				int Jahr = ThisDatePicker.getYear();
				// OK builds the date the same way as onDateSet, so both dialog types report
				// identical values.
				long DateInMillis = new GregorianCalendar(Jahr, Monat, DayOfMonth).getTimeInMillis();
				Date DateThis = new Date(DateInMillis);
				Calendar MyCalendar  = Calendar.getInstance();
				MyCalendar.setTime(DateThis);
				MDatePickerEingabe(MyCalendar, DateThis, DateInMillis,DayOfMonth,Monat,Jahr);
			}
		});
		// A null listener means Cancel only closes the dialog and the listener is not called.
		alertDialogBuilder.setNegativeButton("Cancel", null);

		AlertDialog alertDialog = alertDialogBuilder.create(); // Dialog erzeugen
		alertDialog.show();
	}

	private void Create_DatePickerDialog(long DateInMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DateInMillis);
		int itag = calendar.get(Calendar.DAY_OF_MONTH);
		int imon = calendar.get(Calendar.MONTH);
		int ijahr = calendar.get(Calendar.YEAR);

		DatePickerDialog dpd = new DatePickerDialog(mContext, mDateSetListener, ijahr, imon, itag);
		dpd.show();
	}

	/**
	 * Callbacks are dropped when no listener was given.
	 */
	private void MDatePickerEingabe(Calendar Eingabe_calendar, Date Eingabe_Date, long Eingabe_DateInMillis, int DayOfMonth, int monat, int Jahr){
		if (mOnMDatePickerListener!=null){
			mOnMDatePickerListener.MDatePickerEingabe(Eingabe_calendar, Eingabe_Date, Eingabe_DateInMillis, DayOfMonth, monat, Jahr);
		}
	}




}
