/*
 * Offers fixed text sizes through a SelectionPicker; on a choice, it applies the chosen size to
 * every given TextView and reports it to the listener, if one is set.
 */
package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.widget.TextView;

public class TextSizePicker
{
	public interface OnTextSizeChanged
	{
		public void onTextSizeChanged(float Size);
	}

	private static final String[] Groessen = {"10", "12", "14", "16", "18", "20", "24", "30"};

	public TextSizePicker(Context context, final OnTextSizeChanged listener, final TextView[] Views)
	{
		new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, "Text size", Groessen, new SelectionPicker.OnSelectionSelected()
		{
			@Override
			public void onSelectionSelected(String Text, int Position)
			{
				// The size is parsed from the chosen label, not looked up by Position, so adding a
				// size needs only a new Groessen entry.
				float Size = Tools.ParseFloat(Text, 14);
				for (TextView View : Views)
					View.setTextSize(Size);
				if (listener != null)
					listener.onTextSizeChanged(Size);
			}
		});
	}
}
