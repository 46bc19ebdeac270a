/*
 * Stand-in for the com.jess.ui TwoWayGridView library widget: a grid of adapter views with item
 * click and selection listeners, built on a platform GridView that fills this view. Focus,
 * D-pad navigation and the focus listener are the inner grid's.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

public class TwoWayGridView extends FrameLayout {
    private final GridView grid;
    private TwoWayGridView.OnItemSelectedListener selectedListener;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setFocusable(true);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        grid.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return grid.getAdapter();
    }

    public void setNumColumns(int numColumns) {
        grid.setNumColumns(numColumns);
    }

    public Object getSelectedItem() {
        return grid.getSelectedItem();
    }

    public int getSelectedItemPosition() {
        return grid.getSelectedItemPosition();
    }

    public void setOnItemClickListener(TwoWayGridView.OnItemClickListener listener) {
        grid.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(this, position));
    }

    public void setOnItemSelectedListener(TwoWayGridView.OnItemSelectedListener listener) {
        selectedListener = listener;
        grid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(TwoWayGridView.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(TwoWayGridView.this);
            }
        });
    }

    public TwoWayGridView.OnItemSelectedListener getOnItemSelectedListener() {
        return selectedListener;
    }

    /** The listener hears the inner grid, which is what takes the focus. */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        grid.setOnFocusChangeListener(listener);
    }

    /** The library's item selection listener (TwoWayAdapterView.OnItemSelectedListener). */
    public interface OnItemSelectedListener {
        void onItemSelected(TwoWayGridView parent, int position);

        void onNothingSelected(TwoWayGridView parent);
    }

    /** The library's item click listener (TwoWayAdapterView.OnItemClickListener). */
    public interface OnItemClickListener {
        void onItemClick(TwoWayGridView parent, int position);
    }
}
