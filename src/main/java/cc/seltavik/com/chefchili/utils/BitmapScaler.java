package cc.seltavik.com.chefchili.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales pictures to fit a box, keeping their proportions, and decodes picture files at a
 * reduced size so a large photo does not have to be loaded whole.
 */
public final class BitmapScaler {

    /** How a picture is fitted to a box. */
    public enum ScaleMode {
        /** The whole picture fits inside the box; one side may be shorter than the box. */
        FIT
    }

    private BitmapScaler() {
    }

    /**
     * A new bitmap of the picture scaled to fit the box; the source is left as it is, so the
     * caller may recycle either.
     */
    public static Bitmap scaleToFit(Bitmap source, int boxWidth, int boxHeight, ScaleMode mode) {
        // Uses the same fit as decodeScaledFile, which is never below 1 x 1, so createBitmap never
        // gets a zero side.
        int[] size = fittedSize(source.getWidth(), source.getHeight(), boxWidth, boxHeight);
        // getConfig() can be null for some pixel formats; the copy then uses ARGB_8888.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap scaled = Bitmap.createBitmap(size[0], size[1], config);
        Canvas canvas = new Canvas(scaled);
        // FILTER_BITMAP_FLAG smooths a downscaled picture instead of keeping every n-th pixel.
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                new Rect(0, 0, size[0], size[1]), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    /**
     * Decodes a picture file subsampled by the largest power of two that still leaves it at
     * least as large as the fitted size, so it is no more than twice that size each way. Returns
     * null when the file cannot be decoded.
     */
    public static Bitmap decodeScaledFile(String path, int boxWidth, int boxHeight, ScaleMode mode) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header into outWidth and outHeight; no pixels are loaded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A file that is missing or is not a picture leaves a size of zero or less.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int[] size = fittedSize(bounds.outWidth, bounds.outHeight, boxWidth, boxHeight);
        int sampleSize = 1;
        // Integer division. Example: 4000 x 3000 into 800 x 800 fits to 800 x 600. Halving gives
        // 2000 x 1500, then 1000 x 750; 500 x 375 would be too small, so sampleSize is 4.
        while (bounds.outWidth / (sampleSize * 2) >= size[0] && bounds.outHeight / (sampleSize * 2) >= size[1]) {
            sampleSize *= 2;
        }
        // A new Options is needed, since the bounds one would decode only the header again.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Width and height of a picture fitted into the box, at least 1 x 1. */
    private static int[] fittedSize(int width, int height, int boxWidth, int boxHeight) {
        // Example: 4000 x 3000 into 800 x 800 gives min(0.2, 0.267) = 0.2, so 800 x 600.
        double scale = Math.min((double) boxWidth / width, (double) boxHeight / height);
        return new int[]{Math.max(1, (int) Math.round(width * scale)), Math.max(1, (int) Math.round(height * scale))};
    }
}
