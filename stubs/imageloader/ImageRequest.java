/*
 * Stand-in for the image library's request builder (Picasso's RequestCreator): what to show while
 * loading and on failure, fade and crop options, and the target view.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public final class ImageRequest {
    private static final int FADE_MILLIS = 200;

    public final String url;
    /** Shows the image at once instead of fading it in over the placeholder. */
    public boolean noFade;
    /** Fades the image in over the placeholder (also what happens unless noFade is set). */
    public boolean crossFade;
    public final Options options = new Options();

    private final ImageLoader loader;
    private int placeholderRes;
    private int errorRes;

    ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /** Drawable shown while the image loads. */
    public ImageRequest placeholder(int drawableRes) {
        placeholderRes = drawableRes;
        return this;
    }

    /** Drawable shown when the image can't be loaded. */
    public ImageRequest error(int drawableRes) {
        errorRes = drawableRes;
        return this;
    }

    /** Starts loading into view; call on the main thread. */
    public void into(ImageView view) {
        loader.submit(this, view);
    }

    void showPlaceholder(ImageView view) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        } else {
            view.setImageDrawable(null);
        }
    }

    void showError(ImageView view) {
        if (errorRes != 0) {
            view.setImageResource(errorRes);
        }
    }

    void deliver(ImageView view, Bitmap bitmap, boolean loaded) {
        if (options.centerCrop) {
            bitmap = crop(bitmap, view);
        }
        Drawable image = new BitmapDrawable(view.getResources(), bitmap);
        boolean fade = loaded && (crossFade || !noFade);
        if (fade) {
            Drawable from = view.getDrawable() != null ? view.getDrawable() : new ColorDrawable(Color.TRANSPARENT);
            TransitionDrawable transition = new TransitionDrawable(new Drawable[] {from, image});
            transition.setCrossFadeEnabled(true);
            view.setImageDrawable(transition);
            transition.startTransition(FADE_MILLIS);
        } else {
            view.setImageDrawable(image);
        }
    }

    /**
     * Crops the bitmap to the view's aspect ratio, keeping the part that cropGravity names
     * (Gravity constants; 0 means centre). A view not yet laid out crops when drawn instead.
     */
    private Bitmap crop(Bitmap bitmap, ImageView view) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return bitmap;
        }
        float scale = Math.max((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        int cropWidth = Math.min(bitmap.getWidth(), Math.round(viewWidth / scale));
        int cropHeight = Math.min(bitmap.getHeight(), Math.round(viewHeight / scale));
        Rect out = new Rect();
        int gravity = options.cropGravity == 0 ? Gravity.CENTER : options.cropGravity;
        Gravity.apply(gravity, cropWidth, cropHeight, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), out);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return Bitmap.createBitmap(bitmap, out.left, out.top, cropWidth, cropHeight);
    }

    /** Decoding options. */
    public static final class Options {
        public boolean centerCrop;
        public int cropGravity;
    }
}
