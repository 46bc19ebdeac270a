/*
 * Caches the title view of a season row for CategoryAdapter.
 */
package adapter;

import android.widget.TextView;

public final class SeasonHolder {
    public TextView title;
}
