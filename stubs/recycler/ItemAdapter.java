/*
 * Stand-in for AndroidX RecyclerView.Adapter: makes and binds one holder per item.
 * observable.notifyChanged() (notifyDataSetChanged) makes the RecyclerView rebind its rows.
 */
package recycler;

import android.database.DataSetObservable;
import android.view.ViewGroup;

public abstract class ItemAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getItemCount();

    public abstract ItemHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ItemHolder holder, int position);
}
