/*
 * Builds and at once shows an AlertDialog list from strings, cursor column values or an adapter,
 * and reports picks through four optional listener interfaces. Every constructor only fills fields
 * and then calls CreateDialog. CreateDialog has Create_Items attach the list for the chosen
 * ItemTyp and uses createButtons to decide whether Create_Buttons adds OK, Cancel or All. Click
 * handlers reach the listener fields through the dispatch methods at click time, so setters called
 * after construction still take effect. Gewaehlte_Position and Checked carry the user's choice
 * from list clicks to the OK button.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class SelectionPicker {
    /**
     * Item labels shown in the list and passed back to listeners; stays null in the adapter
     * constructors.
     */
    String[] Inhalt = null;
    /**
     * One flag per Inhalt entry in MultipleChoice mode. List clicks write into it, and OK and All
     * report it.
     */
    boolean[] Checked = null;
    Context context;
    String Title;
    ItemTyp itemtyp;
    /**
     * Set by Create_Items for each ItemTyp and cleared by CreateDialog for a list without content;
     * decides whether Create_Buttons runs.
     */
    boolean createButtons = true;
    /**
     * Last clicked position in SingleChoice and NormalItem mode. The value -1 means nothing was
     * picked, and OK then reports nothing.
     */
    int Gewaehlte_Position = -1;
    private BaseAdapter mAdapter = null;
    private int[] mHeaderArray = new int[0];
    /**
     * Assigned in CreateDialog after the items are built. The AdapterView click handler dismisses
     * through it, which works because clicks only arrive after show.
     */
    AlertDialog dialog = null;
    /**
     * Passed to the dialog as is; stays null when the constructor takes none.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;


    /**
     * Chooses the list style in Create_Items. SingleChoice is a radio list confirmed with OK,
     * MultipleChoice a check list with OK and All, and NormalItem a plain list that reports on
     * tap. Adapter uses the adapter as the list, and AdapterView puts the adapter into a custom
     * ListView.
     */
    public enum ItemTyp {
        SingleChoice,
        MultipleChoice,
        NormalItem,
        Adapter,
        AdapterView


    }

    /**
     * Final pick: either a NormalItem tap or OK after a SingleChoice tap.
     */
    public interface OnSelectionSelected {
        public void onSelectionSelected(String Selection, int Position);
    }

    /**
     * Fired on each SingleChoice tap before OK, so callers can follow the current pick.
     */
    public interface OnActualSelectionSelected {
        public void onActualSelection(String Selection, int Position);
    }

    /**
     * Position clicked in an Adapter or AdapterView list.
     */
    public interface OnAdapterSelectionSelected {
        public void onAdapterSelection(int position);
    }

    /**
     * Full label and flag arrays, reported by OK and All in MultipleChoice mode.
     */
    public interface OnActualMultiSelectionSelected {
        public void onActualMultiSelection(String[] Inhalt, boolean[] checked);
    }

    OnSelectionSelected OnSelectionSelected_Listener = null;
    OnActualSelectionSelected OnActualSelection_Listener = null;
    OnAdapterSelectionSelected OnAdapter_Listener = null;
    OnActualMultiSelectionSelected OnActualMultiSelection_Listener = null;

    public void SetOnSelection_Changed(OnSelectionSelected listener) {
        OnSelectionSelected_Listener = listener;
    }

    /**
     * Like the other dispatch methods, this does nothing while its listener is null, so every
     * listener is optional.
     */
    public void OnSelectionSelected(String Selection, int Position) {
        if (OnSelectionSelected_Listener != null) {
            OnSelectionSelected_Listener.onSelectionSelected(Selection, Position);
        }
    }

    public void SetOnActualSelection_Changed(OnActualSelectionSelected listener) {
        OnActualSelection_Listener = listener;
    }

    public void onActualSelection(String Selection, int Position) {
        if (OnActualSelection_Listener != null) {
            OnActualSelection_Listener.onActualSelection(Selection, Position);
        }
    }

    public void SetOnAdapterSelection_Changed(OnAdapterSelectionSelected listener) {
        OnAdapter_Listener = listener;
    }

    public void onAdapterSelection(int position) {
        if (OnAdapter_Listener != null) {
            OnAdapter_Listener.onAdapterSelection(position);
        }
    }

    public void SetOnActualMultiSelection_Changed(OnActualMultiSelectionSelected listener) {
        OnActualMultiSelection_Listener = listener;
    }

    public void onActualMultiSelection(String[] Inhalt, boolean[] checked) {
        if (OnActualMultiSelection_Listener != null) {
            OnActualMultiSelection_Listener.onActualMultiSelection(Inhalt, checked);
        }
    }

    /**
     * Display a selection list with values of an adapter
     *
     * @param context
     * @param typ
     * @param adapter
     * @param header
     * @param Title
     * @param listener on selection selected
     */
    public SelectionPicker(Context context, ItemTyp typ, BaseAdapter adapter, int[] header, String Title, OnAdapterSelectionSelected listener) {
        this.context = context;
        this.itemtyp = typ;
        this.Title = Title;
        this.OnAdapter_Listener = listener;
        this.mAdapter = adapter;
        this.mHeaderArray = header;
        // The dialog appears here, so everything it reads must be assigned on the lines above.
        CreateDialog();
    }

    /**
     * Display a selection list with values of an adapter
     *
     * @param context
     * @param typ
     * @param adapter
     * @param Title
     * @param listener on selection selected
     */
    public SelectionPicker(Context context, ItemTyp typ, BaseAdapter adapter, String Title, OnAdapterSelectionSelected listener) {
        this.context = context;
        this.itemtyp = typ;
        this.Title = Title;
        this.OnAdapter_Listener = listener;
        this.mAdapter = adapter;
        // mHeaderArray keeps its empty default in this form.
        CreateDialog();
    }

    /**
     * Display a multiple selection list with values of an arraylist
     *
     * @param context
     * @param Inhalt
     * @param listener on selection is confirmed
     */
    public SelectionPicker(Context context, ArrayList<String> Inhalt, String Title, OnActualMultiSelectionSelected listener) {
        this.context = context;
        this.Title = Title;
        this.itemtyp = ItemTyp.MultipleChoice;
        // The list is copied into a new array, so later changes to the ArrayList do not reach the
        // dialog.
        this.Inhalt = Inhalt.toArray(new String[0]);
        // Every item starts unchecked.
        this.Checked = new boolean[Inhalt.size()];
        this.OnActualMultiSelection_Listener = listener;
        CreateDialog();
    }

    /**
     * Display a multiple selection list with values of a String Array
     *
     * @param context
     * @param Inhalt
     * @param listener on selection is confirmed
     */
    public SelectionPicker(Context context, String[] Inhalt, String Title, OnActualMultiSelectionSelected listener) {
        this.context = context;
        this.Title = Title;
        this.itemtyp = ItemTyp.MultipleChoice;
        this.Inhalt = Inhalt;
        this.Checked = new boolean[Inhalt.length];
        this.OnActualMultiSelection_Listener = listener;
        CreateDialog();
    }

    /**
     * Display a multiple selection list with values of a String Array<br><br>
     * <p/>
     * This constructor takes an boolean array to set default values of select and unselect items
     *
     * @param context
     * @param Inhalt
     * @param Checked
     * @param listener
     */
    public SelectionPicker(Context context, String[] Inhalt, boolean[] Checked, String Title, OnActualMultiSelectionSelected listener) {
        this.context = context;
        this.Title = Title;
        this.itemtyp = ItemTyp.MultipleChoice;
        this.Inhalt = Inhalt;
        // Stored without a copy, so list clicks and the All button change the caller's array. It
        // needs one entry per Inhalt item because clicks index it by position.
        this.Checked = Checked;
        this.OnActualMultiSelection_Listener = listener;
        CreateDialog();
    }

    /**
     * Returns one false per entry of array, matching the constructor that takes a Checked array; a
     * null array throws.
     */
    public static boolean[] create_boolarray(String[] array) {
        boolean[] a = new boolean[array.length];
        for (int i = 0; i < array.length; i++)
            a[i] = false;
        return a;
    }

    /**
     * Display a selection list with values of an arraylist
     *
     * @param context
     * @param Inhalt
     * @param listener is called one the inhalt is selected
     */
    public SelectionPicker(Context context, ArrayList<String> Inhalt, OnSelectionSelected listener) {

        // Fixed title, because this form has no title parameter.
        this.Title = "Make a selection";
        this.context = context;
        this.itemtyp = ItemTyp.NormalItem;
        this.Inhalt = Inhalt.toArray(new String[0]);
        this.OnSelectionSelected_Listener = listener;
        CreateDialog();
    }


    /**
     * Display a single selecting list with the title Title and values from a cursor
     *
     * @param context
     * @param typ
     * @param cursor
     * @param SpaltenName
     * @param Title
     * @param listener on alertDialog Item selected
     * @param actualSelectionselectListener on Dialog Item selected
     */
    public SelectionPicker(Context context, ItemTyp typ, Cursor cursor, String SpaltenName, String Title, OnSelectionSelected listener, OnActualSelectionSelected actualSelectionselectListener) {
        this.context = context;
        this.itemtyp = typ;
        this.Title = Title;
        this.OnSelectionSelected_Listener = listener;
        this.OnActualSelection_Listener = actualSelectionselectListener;
        // A null cursor skips getColumnIndex and passes -1; Inhalt_setzen then ends with an empty
        // list, either through its null check or through its catch.
        Inhalt_setzen(cursor, cursor == null ? -1 : cursor.getColumnIndex(SpaltenName));
        CreateDialog();
    }

    /**
     * Display a single selecting list with the title Title and values from a cursor
     *
     * @param context
     * @param typ
     * @param cursor
     * @param SpaltenName
     * @param Title
     * @param listener on alertDialog Item selected
     * @param actualSelectionselectListener on Dialog Item selected
     */
    public SelectionPicker(Context context, ItemTyp typ, Cursor cursor, String SpaltenName, String Title, OnSelectionSelected listener, OnActualSelectionSelected actualSelectionselectListener, DialogInterface.OnDismissListener OnDismisslistener) {
        this.context = context;
        this.itemtyp = typ;
        this.Title = Title;
        this.OnSelectionSelected_Listener = listener;
        this.OnActualSelection_Listener = actualSelectionselectListener;

        // The only cursor form that also takes a dismiss listener.
        this.mOnDismissListener = OnDismisslistener;
        Inhalt_setzen(cursor, cursor == null ? -1 : cursor.getColumnIndex(SpaltenName));
        CreateDialog();
    }

    /**
     * Display a single selecting list with the title Title and values from a cursor
     *
     * @param context
     * @param typ
     * @param cursor
     * @param ColumnIndex
     * @param Title
     * @param listener on alertDialog Item selected
     * @param actualSelectionselectListener on Dialog Item selected
     */
    public SelectionPicker(Context context, ItemTyp typ, Cursor cursor, int ColumnIndex, String Title, OnSelectionSelected listener, OnActualSelectionSelected actualSelectionselectListener) {
        this.context = context;
        this.itemtyp = typ;
        this.Title = Title;
        this.OnSelectionSelected_Listener = listener;
        this.OnActualSelection_Listener = actualSelectionselectListener;
        // The index is used as given, with no lookup by name.
        Inhalt_setzen(cursor, ColumnIndex);
        CreateDialog();
    }


    /**
     * Display a selection list with values of a String Array
     *
     * @param context
     * @param Inhalt
     * @param listener is called one the inhalt is selected
     */
    public SelectionPicker(Context context, String[] Inhalt, OnSelectionSelected listener) {
        this.Title = "Make a selection";
        this.context = context;
        this.itemtyp = ItemTyp.NormalItem;
        this.Inhalt = Inhalt;
        this.OnSelectionSelected_Listener = listener;
        CreateDialog();
    }


    public SelectionPicker(Context context, ItemTyp typ, String[] Inhalt, String Title, OnSelectionSelected listener) {
        this.context = context;
        this.itemtyp = typ;
        this.Inhalt = Inhalt;
        this.Title = Title;
        this.OnSelectionSelected_Listener = listener;
        CreateDialog();
    }

    public SelectionPicker(Context context, ItemTyp typ, ArrayList<String> Inhalt, OnSelectionSelected listener) {
        this.Title = "Make a selection";
        this.context = context;
        this.itemtyp = typ;
        this.Inhalt = Inhalt.toArray(new String[0]);
        this.OnSelectionSelected_Listener = listener;
        CreateDialog();
    }


    public SelectionPicker(Context context, ItemTyp typ, String[] Inhalt, OnSelectionSelected listener) {
        this.Title = "Make a selection";
        this.context = context;
        this.itemtyp = typ;
        this.Inhalt = Inhalt;
        this.OnSelectionSelected_Listener = listener;
        CreateDialog();
    }


    /**
     * Same as the typ and String[] form, plus a dismiss listener.
     */
    public SelectionPicker(Context context, ItemTyp typ, String[] Inhalt, OnSelectionSelected listener, DialogInterface.OnDismissListener dismissListener) {
        this.Title = "Make a selection";
        this.context = context;
        this.itemtyp = typ;
        this.Inhalt = Inhalt;
        this.OnSelectionSelected_Listener = listener;
        this.mOnDismissListener = dismissListener;
        CreateDialog();
    }


    /**
     * Same as the typ, String[] and Title form, with the title placed before the items.
     */
    public SelectionPicker(Context context, ItemTyp typ, String Title, String[] Inhalt, OnSelectionSelected listener) {
        this.context = context;
        this.itemtyp = typ;
        this.Title = Title;
        this.Inhalt = Inhalt;
        this.OnSelectionSelected_Listener = listener;
        CreateDialog();
    }

    private void Inhalt_setzen(Cursor cursor, int SpaltoIndex) {

        // An empty result when DB_Tool.CursorIsNullOrEmpty accepts the cursor; CreateDialog then
        // shows neither items nor buttons.
        if (DB_Tool.CursorIsNullOrEmpty(cursor)) {
            this.Inhalt = new String[0];
        } else
            try {

                this.Inhalt = new String[cursor.getCount()];
                // Reading starts at the first row whatever the cursor's current position.
                // Afterwards the cursor stands past the last row: with 3 rows it ends at position
                // 3.
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    // One label per row, taken from the given column.
                    this.Inhalt[i] = cursor.getString(SpaltoIndex);
                    cursor.moveToNext();
                }


            } catch (Exception e) {
                // Any read error discards the rows already read, so the list is all or nothing.
                this.Inhalt = new String[0];

            }

    }

    private void CreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Title);


        // The adapter modes need no Inhalt, so they get items even without it. For other modes,
        // unless Tools.isNotLengthOrNulll accepts Inhalt, no items are added, and the button check
        // below adds no buttons either.
        if (Tools.isNotLengthOrNulll(Inhalt) || itemtyp == ItemTyp.Adapter || itemtyp == ItemTyp.AdapterView) {
            Create_Items(builder, itemtyp, Inhalt);
        } else
            this.createButtons = false;

        // After Create_Items, createButtons is true only for SingleChoice or for a typ that
        // matches no branch. Create_Items clears it for MultipleChoice, so that mode gets its
        // buttons through the second clause.
        if (this.createButtons || (itemtyp == ItemTyp.MultipleChoice && Tools.isNotLengthOrNulll(Inhalt)))
            Create_Buttons(builder);

        dialog = builder.create();
        // A null value leaves the dialog without a dismiss listener.
        dialog.setOnDismissListener(mOnDismissListener);
        // Shown as part of construction; callers never call show themselves.
        dialog.show();

    }


    private void Create_Buttons(AlertDialog.Builder builder) {
        /**Setz die Buttons*/
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {


                    // MultipleChoice reports the full label and flag arrays, not only the checked
                    // items.
                    if (itemtyp == ItemTyp.MultipleChoice)
                        onActualMultiSelection(Inhalt, Checked);
                    else if (Gewaehlte_Position > -1 && Inhalt.length > 0) {
                        OnSelectionSelected(Inhalt[Gewaehlte_Position], Gewaehlte_Position);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the listener also land here, because it runs inside the
                    // try.
                    Tools.FailureDialog(context, e, "Tools", "SelectionPicker\n\nCreate Button OK Button");
                }
            }
        });

        // Cancel has no listener, so it only closes the dialog.
        if (itemtyp != ItemTyp.MultipleChoice)
            builder.setNegativeButton("Cancel", null);
        else {
            // All ticks every entry and reports at once, without waiting for OK.
            builder.setNeutralButton("All", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        // A null Checked throws here; the catch records whether it was null, or
                        // its length, for the failure dialog.
                        for (int i = 0; i < Checked.length; i++) {
                            Checked[i] = true;
                        }
                        onActualMultiSelection(Inhalt, Checked);
                    } catch (Exception e) {
                        String Ort = "";
                        if (Checked == null)
                            Ort = "SelectionPicker\n\nCreate Button ALL ButtonChecked: null";
                        else
                            Ort = "SelectionPicker\n\nCreate Button ALL ButtonChecked: " + String.valueOf(Checked.length);
                        Tools.FailureDialog(context, e, "Tools", Ort);
                    }
                }
            });
        }
    }


    /**
     * Inhalt here is the final parameter that the anonymous handlers capture; callers pass the
     * field, so both refer to the same array.
     */
    private void Create_Items(AlertDialog.Builder builder, ItemTyp typ, final String[] Inhalt) {

        /**
         * Setz die Items
         */

        if (typ == ItemTyp.SingleChoice) {
            createButtons = true;
            // -1 preselects nothing. Example: taps on 2 and then 0 report (Inhalt[2], 2) and
            // (Inhalt[0], 0) as actual selections, and OK then reports (Inhalt[0], 0) as the final
            // pick.
            builder.setSingleChoiceItems(Inhalt, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Gewaehlte_Position = which;
                    onActualSelection(Inhalt[which], Gewaehlte_Position);

                }
            });
        }
        if (typ == ItemTyp.NormalItem) {
            createButtons = false;
            // Each tap reports the pick directly, and this mode adds no buttons.
            builder.setItems(Inhalt, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Gewaehlte_Position = which;
                    OnSelectionSelected(Inhalt[Gewaehlte_Position], Gewaehlte_Position);

                }
            });

        }
        if (typ == ItemTyp.MultipleChoice) {
            createButtons = false;

            // Checked supplies the start state, and each tap writes its new state back by
            // position.
            builder.setMultiChoiceItems(Inhalt, Checked, new DialogInterface.OnMultiChoiceClickListener() {
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    Checked[which] = isChecked;

                }
            });
        }
        if (typ == ItemTyp.Adapter) {
            createButtons = false;

            // Inhalt is not used here. The adapter supplies the rows, and only the position is
            // reported.
            builder.setAdapter(mAdapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    onAdapterSelection(item);
                }
            });
        }
        if (typ == ItemTyp.AdapterView) {
            createButtons = false;

            // The adapter's rows go into a custom ListView wrapped in a LinearLayout, which
            // becomes the dialog's view.
            LinearLayout parent = new LinearLayout(context);
            parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            ListView mListView = new ListView(context);
            mListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            mListView.setDrawSelectorOnTop(true);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    onAdapterSelection(position);
                    // This list is not managed by the builder, so the dialog is closed explicitly
                    // after a pick.
                    dialog.dismiss();
                }
            });

            parent.addView(mListView);
            builder.setView(parent);


        }


    }


}
