/*
 * Offers seven named colors through a SelectionPicker; on a choice, it applies the matching color
 * to every given TextView and then passes the same value to the listener, if one is set.
 */
package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class TextColorPicker
{
	public interface OnTextColorChanged
	{
		public void onTextColorChanged(int Color);
	}

	private static final String[] Farben = {"Black", "White", "Gray", "Red", "Green", "Blue", "Yellow"};
	/**
	 * Read with the Position the picker reports, so it must keep the same order and length as
	 * Farben.
	 */
	private static final int[] Farbwerte = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

	public TextColorPicker(Context context, final OnTextColorChanged listener, final TextView[] Views)
	{
		new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, "Text color", Farben, new SelectionPicker.OnSelectionSelected()
		{
			@Override
			public void onSelectionSelected(String Text, int Position)
			{
				for (TextView View : Views)
					View.setTextColor(Farbwerte[Position]);
				if (listener != null)
					listener.onTextColorChanged(Farbwerte[Position]);
			}
		});
	}
}
