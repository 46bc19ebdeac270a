/*
 * Stand-in for the number selector view of the maker's library (a number field with a range):
 * only the members that code paths nobody constructs name; present so the file compiles. A plain
 * LinearLayout holding an EditText.
 */
package com.calroria.numberselectorview;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberSelectorView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;

    public final EditText editText;
    /** Set while the view rewrites its own text, so the text watcher ignores that change. */
    public boolean updating;
    public int minValue = Integer.MIN_VALUE;
    public int maxValue = Integer.MAX_VALUE;
    public int value = DEFAULT_VALUE;

    public NumberSelectorView(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    /** Tells of a new value; this stand-in has no listener to tell. */
    public void notifyValueChanged() {
    }

    /** Shows the current value again, e.g. after the field was left empty or at a lone "-". */
    public void onFocusLost() {
        editText.setText(String.valueOf(value));
    }
}
