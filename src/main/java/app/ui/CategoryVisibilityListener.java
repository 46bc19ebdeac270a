package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.R;
import com.garmenix.lib.api.model.SortedCategory;

import settings.CategoryHideFragment;

/**
 * The eye button of a category row on the sort and hide page: it hides a shown category or shows
 * a hidden one. The row's tag carries the new state, which the page's Save sends.
 */
public final class CategoryVisibilityListener implements View.OnClickListener {
    public final CategoryHideFragment fragment;
    public final TextView nameText;
    public final ImageView imageView;
    private SortedCategory category;

    public CategoryVisibilityListener(CategoryHideFragment fragment, SortedCategory category, TextView nameText, ImageView imageView) {
        this.fragment = fragment;
        this.category = category;
        this.nameText = nameText;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        category = new SortedCategory(category.getCategoryId(), category.getName(), category.getCount(), !category.isHidden());
        CategoryMoveKeyListener.rowOf(fragment, view).setTag(category);
        nameText.setSelected(category.isHidden());
        imageView.setImageResource(category.isHidden() ? R.drawable.ic_visibile : R.drawable.ic_invisibile);
    }
}
