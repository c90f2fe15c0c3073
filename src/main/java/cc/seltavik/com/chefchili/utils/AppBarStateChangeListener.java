package cc.seltavik.com.chefchili.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the offsets of an app bar into states, and reports each change of state once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /** Fully expanded, fully collapsed, or in between. */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means the first offset of 0 reports EXPANDED, while a first offset in
     * between reports nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Only a change is reported, so a run of offsets in the same state calls onStateChanged
        // once.
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    /** Called when the app bar reaches a new state. */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
