package base;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receiver of the end-user API results. RetrofitCallback, ResponseHandler and the other request
 * callbacks call one hook per kind of answer; every hook does nothing unless a subclass overrides
 * it.
 */
public abstract class BaseView {

    /** Side of the QR bitmaps in pixels. */
    public static final int QR_SIZE = 512;

    public BaseView(int flags) {
    }

    /** The request failed: code is the HTTP status, or 0 when there was none. */
    public void onError(int code, Throwable error) {
    }

    /** The request ended, after success or error. */
    public void onFinally() {
    }

    /** A request whose answer carries no data succeeded. */
    public void onRequestCompleted() {
    }

    /** A request answered with a model succeeded. */
    public void onActionCompleted() {
    }

    /** Kind 0: the playlists. */
    public void onListLoaded(List list) {
    }

    /** Kind 1: the live history or live streams. */
    public void onItemsLoaded(List list) {
    }

    /** Kind 2: the movie history. */
    public void onVodHistoryLoaded(List list) {
    }

    /** Kind 3: the series history. */
    public void onSeriesHistoryLoaded(List list) {
    }

    /** Kind 5: histories keyed by id. */
    public void onMapLoaded(HashMap map) {
    }

    /** The sorted categories of a stream type. */
    public void onCategoriesLoaded(List list) {
    }

    /** Draws data as a black-on-white QR code, or returns null when it cannot be encoded. */
    public static Bitmap createQrBitmap(String data) {
        if (data == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
