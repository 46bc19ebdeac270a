/*
 * Wraps a context in a ThemedContext carrying the overlay style read from the view's attributes,
 * then applies the view's own theme attribute on top of that overlay. The input context comes back
 * unchanged when no overlay resolves or when it already wraps the same overlay, so nested views do
 * not stack the same wrapper twice.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evroza.app.R;

import themewrap.ThemedContext;

public abstract class ThemeOverlayUtils {
    /**
     * wrapWithThemeOverlay reads this array by position: index 0 is the platform theme attribute
     * and index 1 is the app-defined one.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // A result of 0 means no overlay was found in attrs, the default style attribute or the
        // default style resource.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();

        boolean alreadyWrapped = (context instanceof ThemedContext) && ((ThemedContext) context).themeResId == resourceId;

        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }

        ThemedContext themedContext = new ThemedContext(context, resourceId);
        // This read uses no default styles, so only a theme set directly on the view counts.
        TypedArray obtainStyledAttrs = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId = obtainStyledAttrs.getResourceId(0, 0);
        int appThemeId = obtainStyledAttrs.getResourceId(1, 0);
        obtainStyledAttrs.recycle();

        // The platform attribute wins. For example, if themeId is 0 and appThemeId is X, X is
        // applied.
        if (themeId == 0) {
            themeId = appThemeId;
        }

        if (themeId != 0) {
            // force is true so the view's theme overrides any values the overlay already set.
            themedContext.getTheme().applyStyle(themeId, true);
        }

        return themedContext;
    }
}
