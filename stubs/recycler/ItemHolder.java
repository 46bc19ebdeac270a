/*
 * Stand-in for AndroidX RecyclerView.ViewHolder: one row view and the adapter position it is
 * bound to.
 */
package recycler;

import android.view.View;

public abstract class ItemHolder {
    public final View itemView;
    /** Set by the RecyclerView before each bind; -1 while unbound. */
    public int position = -1;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public final int getPosition() {
        return position;
    }
}
