/*
 * Stand-in for AndroidX RecyclerView: a scrolling list that asks its adapter for one holder per
 * item, binds each to its position and shows the holders' views in order (no recycling). A data
 * change reported through the adapter's mObservable binds all rows again.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<RecyclerView.ViewHolder> holders = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(observer);
        }
        bindAll();
    }

    /** Makes holders up to the item count, drops extra ones and binds every row to its position. */
    private void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            RecyclerView.ViewHolder holder = holders.remove(holders.size() - 1);
            rows.removeView(holder.itemView);
        }
        while (holders.size() < count) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rows);
            holders.add(holder);
            rows.addView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = holders.get(i);
            holder.mPosition = i;
            adapter.onBindViewHolder(holder, i);
        }
    }

    /** RecyclerView.ViewHolder: one row view and the adapter position it is bound to. */
    public static abstract class ViewHolder {
        public final View itemView;
        /** Set by the RecyclerView before each bind; -1 while unbound. */
        public int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getPosition() {
            return mPosition;
        }
    }

    /**
     * RecyclerView.Adapter: makes and binds one holder per item. mObservable.notifyChanged() (what
     * notifyDataSetChanged does) makes the RecyclerView rebind its rows.
     */
    public static abstract class Adapter {
        public final DataSetObservable mObservable = new DataSetObservable();

        public abstract int getItemCount();

        public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
    }
}
