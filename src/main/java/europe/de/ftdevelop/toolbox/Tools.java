/*
 * Static helpers shared by the app's screens. They cover lenient number parsing that falls back to
 * a caller default, fixed-format number strings and null-or-empty checks. They also cover small
 * Android actions: a toast, an error dialog, an error log line, a mail chooser and restarting an
 * activity. No method keeps state, and the only call between them is the negated emptiness check.
 */
package europe.de.ftdevelop.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class Tools
{
	/**
	 * Any exception, including one from a null or non-numeric Text, yields Default.
	 * Float.parseFloat trims surrounding whitespace, so " 0.8 " parses as 0.8.
	 */
	public static float ParseFloat(String Text, float Default)
	{
		try
		{
			return Float.parseFloat(Text);
		}
		catch (Exception e)
		{
			return Default;
		}
	}

	public static double ParseDouble(String Text, double Default)
	{
		try
		{
			return Double.parseDouble(Text);
		}
		catch (Exception e)
		{
			return Default;
		}
	}

	/**
	 * Unlike the float and double variants, Integer.parseInt rejects whitespace and decimals, so
	 * "5.0" or " 5" return Default.
	 */
	public static int ParseInt(String Text, int Default)
	{
		try
		{
			return Integer.parseInt(Text);
		}
		catch (Exception e)
		{
			return Default;
		}
	}

	public static long ParseLong(String Text, long Default)
	{
		try
		{
			return Long.parseLong(Text);
		}
		catch (Exception e)
		{
			return Default;
		}
	}

	/**
	 * Rundet auf die Anzahl Nachkommastellen, mit Punkt als Trenner
	 */
	public static String Zahl_kuerzen(double Zahl, int Nachkommastellen)
	{
		// Locale.US keeps the dot as separator whatever the device locale is: (3.14159, 2) gives
		// "3.14", and 0 places give "3".
		return String.format(Locale.US, "%." + Nachkommastellen + "f", Zahl);
	}

	/**
	 * Füllt eine ganze Zahl vorne mit Nullen auf die Anzahl Stellen auf
	 */
	public static String Zahl_kuerzen(int Zahl, int Stellen)
	{
		// Padding works on the absolute value so that the sign lands in front of the zeros. (-7,
		// 3) pads "7" to "007" and returns "-007". The sign is not counted in Stellen, and longer
		// numbers come back unpadded.
		String Ergebnis = String.valueOf(Math.abs(Zahl));
		while (Ergebnis.length() < Stellen)
			Ergebnis = "0" + Ergebnis;
		return (Zahl < 0 ? "-" : "") + Ergebnis;
	}

	public static boolean isLengthOrNulll(String Text)
	{
		return Text == null || Text.length() == 0;
	}

	public static boolean isNotLengthOrNulll(String Text)
	{
		return !isLengthOrNulll(Text);
	}

	public static boolean isNotLengthOrNulll(String[] Inhalt)
	{
		// Only the array itself is checked, so an array holding only nulls still returns true.
		return Inhalt != null && Inhalt.length > 0;
	}

	public static void ExcepToast(Context context, String Text)
	{
		Toast.makeText(context, Text, Toast.LENGTH_SHORT).show();
	}

	public static void FailureDialog(Context context, Exception e, String Title, String Ort)
	{
		new DialogBox(context, Title, Ort + "\n\n" + e.getMessage());
	}

	public static void logError(String Text)
	{
		Log.e("Tools", Text);
	}

	/**
	 * References are compared, not equals, so only the very same view instance matches; a null
	 * array returns false.
	 */
	public static boolean arrayContainsView(TextView[] Views, View Selected)
	{
		if (Views == null)
			return false;
		for (TextView View : Views)
			if (View == Selected)
				return true;
		return false;
	}

	public static void SupportMail(Context context, String Text, String Subject)
	{
		Intent Mail = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the offered targets to mail apps, and createChooser
		// makes the user pick one each time; no recipient is set.
		Mail.setType("message/rfc822");
		Mail.putExtra(Intent.EXTRA_SUBJECT, Subject);
		Mail.putExtra(Intent.EXTRA_TEXT, Text);
		context.startActivity(Intent.createChooser(Mail, "Send mail"));
	}

	public static void restartMainactivity(Activity activity, Context context, Class<?> MainActivity)
	{
		Intent Neustart = new Intent(context, MainActivity);
		// CLEAR_TOP drops any activities stacked above an existing instance of the target; the
		// caller is finished only after the start has been requested.
		Neustart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Neustart);
		activity.finish();
	}
}
