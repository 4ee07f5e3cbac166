/*
 * Makes each non-overlapping occurrence of a substring in a TextView clickable, sending every
 * click to a listener. clickify scans the text, attaches one ClickSpan per match, and then makes
 * sure the view uses a LinkMovementMethod so that clicks on the spans are delivered.
 */
package europe.de.ftdevelop.toolbox;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ClickSpan extends ClickableSpan {
	public interface OnSpanClickListener {
		public void onClick();
	}

	private OnSpanClickListener mSpanClickListener;

	public ClickSpan(final OnSpanClickListener listener) {
		mSpanClickListener = listener;
	}

	@Override
	public void onClick(final View widget) {
		// With a null listener, a click does nothing.
		if (mSpanClickListener != null)
			mSpanClickListener.onClick();
	}

	public static void clickify(final TextView view, final String clickableText, final OnSpanClickListener listener) {
		CharSequence text = view.getText();
		final String string = text.toString();

		int from = 0;
		while (true) {
			final int start = string.indexOf(clickableText, from);
			final int end = start + clickableText.length();
			if (start == -1)
				break;
			final ClickSpan span = new ClickSpan(listener);

			if (text instanceof Spannable) {
				((Spannable) text).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			} else {
				// Non-spannable text is copied into a SpannableString and set back on the view. It
				// is then re-read so that later matches are added to the view's own spannable
				// copy.
				final SpannableString s = SpannableString.valueOf(text);
				s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				view.setText(s, TextView.BufferType.SPANNABLE);
				text = view.getText();
			}
			// Moves past the match so occurrences don't overlap. start + 1 keeps the loop
			// advancing for an empty clickableText: start 3, end 3 gives from 4.
			from = Math.max(end, start + 1);
		}
		final MovementMethod m = view.getMovementMethod();
		if ((m == null) || !(m instanceof LinkMovementMethod)) {
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
}
