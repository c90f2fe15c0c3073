// Stand-in for MaterialShowcaseView: a plain dimmed overlay with a title, a text and a dismiss button.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A hint over the whole screen: the screen is dimmed, the target is outlined, and a title, a
 * text and a dismiss button are shown below the target (above it when the target is low on the
 * screen). The dismiss button always closes it; a touch elsewhere closes it when so built.
 */
public class MaterialShowcaseView extends FrameLayout {
    /** Told when the view is dismissed (used by {@link MaterialShowcaseSequence}). */
    interface DismissListener {
        void onDismissed(MaterialShowcaseView view);
    }

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private final LinearLayout textBlock;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dismissView;
    private View target;
    private boolean dismissOnTouch;
    private boolean dismissOnTargetTouch;
    private boolean rectangleShape;
    private DismissListener dismissListener;

    private MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.argb(0xDD, 0x20, 0x20, 0x20));
        setClickable(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);

        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.WHITE);
        contentView = new TextView(context);
        contentView.setTextSize(16);
        contentView.setTextColor(Color.WHITE);
        dismissView = new TextView(context);
        dismissView.setTextSize(16);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setPadding(0, pad / 2, 0, 0);
        dismissView.setOnClickListener(v -> hide());
        textBlock.addView(titleView);
        textBlock.addView(contentView);
        textBlock.addView(dismissView);
        addView(textBlock, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /** Adds the overlay over the activity's window; false if already shown. */
    boolean show(Activity activity) {
        if (getParent() != null) {
            return false;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(this::placeText);
        return true;
    }

    /** Removes the overlay and tells the listener. */
    void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (dismissListener != null) {
                dismissListener.onDismissed(this);
            }
        }
    }

    private void placeText() {
        updateTargetRect();
        boolean targetLow = targetRect.centerY() > getHeight() / 2;
        float y = targetLow ? targetRect.top - textBlock.getHeight() : targetRect.bottom;
        textBlock.setTranslationY(Math.max(0, Math.min(y, getHeight() - textBlock.getHeight())));
        invalidate();
    }

    private void updateTargetRect() {
        targetRect.setEmpty();
        if (target != null && target.isShown()) {
            int[] here = new int[2];
            int[] there = new int[2];
            getLocationInWindow(here);
            target.getLocationInWindow(there);
            targetRect.set(there[0] - here[0], there[1] - here[1],
                    there[0] - here[0] + target.getWidth(), there[1] - here[1] + target.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetRect.isEmpty()) {
            return;
        }
        // The target is only outlined over the uniform dimmed background, and the outline is drawn
        // whichever of rectangleShape applies. The real library instead cuts the target's shape
        // out of the dim mask, so the target shows through a clear hole.
        if (rectangleShape) {
            canvas.drawRect(targetRect, outlinePaint);
        } else {
            float radius = Math.max(targetRect.width(), targetRect.height()) / 2f;
            canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, outlinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onTarget = targetRect.contains((int) event.getX(), (int) event.getY());
            if (dismissOnTouch || (dismissOnTargetTouch && onTarget)) {
                performClick();
                hide();
            }
        }
        return true;
    }

    /** Builds a {@link MaterialShowcaseView} for one target. */
    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setTitleText(CharSequence text) {
            view.titleView.setText(text);
            return this;
        }

        public Builder setTitleTextColor(int color) {
            view.titleView.setTextColor(color);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setContentTextColor(int color) {
            view.contentView.setTextColor(color);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissView.setText(text);
            return this;
        }

        public Builder setDismissTextColor(int color) {
            view.dismissView.setTextColor(color);
            return this;
        }

        public Builder setDismissStyle(Typeface typeface) {
            view.dismissView.setTypeface(typeface);
            return this;
        }

        /** Whether a touch anywhere on the overlay dismisses it. */
        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** Whether a touch on the target dismisses it. */
        public Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            view.dismissOnTargetTouch = dismissOnTargetTouch;
            return this;
        }

        /** Outlines the target with a rectangle instead of a circle. */
        public Builder withRectangleShape() {
            view.rectangleShape = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
