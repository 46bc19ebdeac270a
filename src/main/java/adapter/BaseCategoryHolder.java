/*
 * Caches the icon, name and count views of one base-category row.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class BaseCategoryHolder {
    public ImageView icon;
    public TextView name, count;
}
