/*
 * Stand-in for AndroidX LinearLayoutManager: the direction a RecyclerView stacks its rows in.
 * Its constructor takes AndroidX's arguments: a context, the orientation and reverseLayout.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
