/*
 * Caches the name, count and icon views of a sorted-category row.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryHolder {
    public TextView name, count;
    public ImageView icon;
}
