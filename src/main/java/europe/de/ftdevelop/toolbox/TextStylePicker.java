/*
 * Offers four font styles through a SelectionPicker; on a choice, it sets the matching style on
 * every given TextView, then reports the style constant to the listener, if one is set.
 */
package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextStylePicker
{
	public interface OnTextStyleChanged
	{
		public void onTextStyleChanged(int Style);
	}

	private static final String[] Stile = {"Normal", "Bold", "Italic", "Bold Italic"};
	/**
	 * Must match Stile in order and length, since both are read with the same Position.
	 */
	private static final int[] Stilwerte = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC};

	public TextStylePicker(Context context, final OnTextStyleChanged listener, final TextView[] Views)
	{
		new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, "Font", Stile, new SelectionPicker.OnSelectionSelected()
		{
			@Override
			public void onSelectionSelected(String Text, int Position)
			{
				for (TextView View : Views)
					View.setTypeface(null, Stilwerte[Position]);
				if (listener != null)
					listener.onTextStyleChanged(Stilwerte[Position]);
			}
		});
	}
}
