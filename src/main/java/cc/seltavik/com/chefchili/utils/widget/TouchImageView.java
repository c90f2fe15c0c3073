/*
 * Keeps the picture's transform in two matrices: a base one that fits and centres the drawable in
 * the padded content area, rebuilt whenever the image or the view size changes, and a zoom matrix
 * that gestures scale and move. Pinch and double tap go through zoomBy, drags post translations,
 * and every change ends in applyMatrix, which joins the two, pushes the result back inside the
 * view and sets it as the image matrix. The zoom field tracks the zoom matrix's scale, so gestures
 * can clamp it and tell a fitted picture from a zoomed one.
 */
package cc.seltavik.com.chefchili.utils.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom and pan: the picture starts fitted and centred, pinching zooms it
 * (from 1x up to {@link #MAX_SCALE}x), dragging moves a zoomed picture without leaving empty space
 * at its edges, and a double tap toggles between fitted and {@link #DOUBLE_TAP_SCALE}x.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Both are rewritten on each applyMatrix call, so a gesture creates no new objects per frame.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Scale on top of the fitted picture; zoomBy keeps it between 1 and MAX_SCALE, and 1 means the
     * zoom matrix holds no scale.
     */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // setImageMatrix only takes effect under the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is nothing to pan. The distances are the finger's movement reversed,
                // so they are negated to make the picture follow the finger.
                if (zoom > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Back to the fitted, centred picture. */
    private void resetZoom() {
        zoom = 1f;
        zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The request is withdrawn on UP or CANCEL, so the parent can take the next gesture.
        if (zoom > 1f && getParent() != null) {
            // While zoomed, keep a pager or list parent from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        // Returns true even when nothing changes, so the view keeps receiving the rest of each
        // touch sequence.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each image setter and every size change refits the picture and drops any zoom.
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Worked numbers: at zoom 3 a factor of 2 clamps to 4, so the matrix is scaled by 4/3
        // around the focus. At zoom 1 a factor of 0.5 clamps to 1 and applies 1, which changes
        // nothing.
        float newZoom = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
        float applied = newZoom / zoom;
        zoom = newZoom;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    /** Fits the picture inside the view, centred, and forgets any zoom. */
    private void fitImage() {
        if (baseMatrix == null) {
            // Called from ImageView's constructor (android:src), before this view's fields exist;
            // init() and the first layout fit the picture then.
            return;
        }
        Drawable drawable = getDrawable();
        // Before the first layout these are 0; the base matrix then stays identity until
        // onSizeChanged fits the picture again.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        resetZoom();
    }

    /** Keeps a zoomed picture covering the view (or centred where it is smaller), then shows it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The fit comes first and the zoom follows in view coordinates, so gesture focus
            // points are view points.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = correction(bounds.left, bounds.right, viewWidth);
            float dy = correction(bounds.top, bounds.bottom, viewHeight);
            if (dx != 0 || dy != 0) {
                // The shift also goes into zoomMatrix, so the next gesture starts from the
                // corrected position and not the one outside the edges.
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
            setImageMatrix(drawMatrix);
        }
        invalidate();
    }

    /**
     * Worked numbers with size 300: span 10..90 is shorter, giving 100 - 10 = 90 to centre it.
     * Span 20..420 gives -20 to close the left gap. Span -150..250 gives 50 to close the right
     * gap. Span -50..350 gives 0.
     */
    private static float correction(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
