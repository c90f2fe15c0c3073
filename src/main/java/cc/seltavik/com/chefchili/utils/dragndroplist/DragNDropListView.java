package cc.seltavik.com.chefchili.utils.dragndroplist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows can be reordered by dragging: pressing a row's drag handle (the view whose
 * id the adapter names) lifts the row, a translucent copy of it follows the finger (the list
 * scrolls near its top and bottom edges), and releasing it reports the move to the adapter, which
 * reorders its data.
 */
public class DragNDropListView extends ListView {

    /** An adapter whose rows can be dragged by a handle and which reorders itself on a drop. */
    public interface DragNDropAdapter extends ListAdapter {

        /** Id of the view inside each row that starts a drag when pressed. */
        int getDragHandler();

        /** The row at startPosition was dropped at endPosition; reorder the data to match. */
        void onItemDrop(DragNDropListView parent, View view, int startPosition, int endPosition, long id);
    }

    private static final int EDGE_SCROLL_DP = 48;
    private static final int SCROLL_STEP_DP = 8;

    private final Paint dragPaint = new Paint();
    private DragNDropAdapter dragAdapter;
    private Bitmap dragImage;
    private View draggedView;
    private int dragStartPosition = INVALID_POSITION;
    private long dragItemId;
    private int dragTouchOffsetY;
    private int dragY;

    public DragNDropListView(Context context) {
        super(context);
        init();
    }

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragNDropListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dragPaint.setAlpha(180);
    }

    /** Shows the adapter's rows and lets them be dragged by their handles. */
    public void setDragNDropAdapter(DragNDropAdapter adapter) {
        dragAdapter = adapter;
        setAdapter(adapter);
    }

    private boolean isDragging() {
        return dragImage != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the down here, before any child sees it, keeps a clickable handle from consuming
        // the gesture; the rest of the gesture then comes to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            // Handles a down that reaches this view without having been intercepted, such as when
            // intercepting is disallowed.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragY = (int) ev.getY();
                scrollNearEdges();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                dragY = (int) ev.getY();
                drop(dragY);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        // While dragging, every event is consumed, so the list neither scrolls by touch nor clicks
        // a row.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            // Drawn after the children so it sits on top. The offset keeps the grabbed point under
            // the finger: grabbed 20px below the row's top with the finger at y=300, the image's
            // top is at 280.
            canvas.drawBitmap(dragImage, 0, dragY - dragTouchOffsetY, dragPaint);
        }
    }

    /** Lifts the row under (x, y) when the touch is on its drag handle. */
    private boolean startDrag(int x, int y) {
        if (dragAdapter == null || isDragging()) {
            return false;
        }
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return false;
        }
        // Child indexes count from the first visible row, not from the adapter's start.
        View row = getChildAt(position - getFirstVisiblePosition());
        // A zero-sized row cannot be copied, because Bitmap.createBitmap rejects a width or height
        // of 0.
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return false;
        }
        View handle = row.findViewById(dragAdapter.getDragHandler());
        if (handle == null || handle.getVisibility() != VISIBLE) {
            return false;
        }
        Rect handleRect = new Rect();
        handle.getDrawingRect(handleRect);
        // Turns the handle's own rectangle into this list's coordinates, the same space as the
        // touch point.
        offsetDescendantRectToMyCoords(handle, handleRect);
        if (!handleRect.contains(x, y)) {
            return false;
        }
        dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(dragImage));
        draggedView = row;
        // Hides the real row so only the floating copy shows; stopDrag makes it visible again.
        draggedView.setVisibility(INVISIBLE);
        dragStartPosition = position;
        dragItemId = dragAdapter.getItemId(position);
        dragTouchOffsetY = y - row.getTop();
        dragY = y;
        if (getParent() != null) {
            // Keeps enclosing views from taking over the gesture mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    private void scrollNearEdges() {
        float density = getResources().getDisplayMetrics().density;
        // dp to pixels: at density 2 the edge band is 96px and each step is 16px.
        int edge = (int) (EDGE_SCROLL_DP * density);
        int step = (int) (SCROLL_STEP_DP * density);
        if (dragY < edge) {
            smoothScrollBy(-step, 0);
        } else if (dragY > getHeight() - edge) {
            smoothScrollBy(step, 0);
        }
    }

    /** Reports the move from the lifted row's position to the row under the finger. */
    private void drop(int y) {
        // A release outside the list still maps to a row: with a height of 800, y=900 becomes 799.
        int clampedY = Math.max(0, Math.min(y, getHeight() - 1));
        int end = pointToPosition(getWidth() / 2, clampedY);
        if (end == INVALID_POSITION && getChildCount() > 0) {
            // Above the first row or below the last one (or on a divider): the nearest end.
            end = clampedY < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        // Copied first because stopDrag clears these fields. The row is shown again before the
        // adapter reorders.
        int start = dragStartPosition;
        View view = draggedView;
        long id = dragItemId;
        stopDrag();
        // end stays INVALID_POSITION only when the list has no children.
        if (start != INVALID_POSITION && end != INVALID_POSITION && dragAdapter != null) {
            dragAdapter.onItemDrop(this, view, start, end, id);
        }
    }

    private void stopDrag() {
        if (draggedView != null) {
            draggedView.setVisibility(VISIBLE);
        }
        if (dragImage != null) {
            // Frees the copy's pixels now; the field is then nulled, because isDragging tests it.
            dragImage.recycle();
        }
        dragImage = null;
        draggedView = null;
        dragStartPosition = INVALID_POSITION;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
    }
}
