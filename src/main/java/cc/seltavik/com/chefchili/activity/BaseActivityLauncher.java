/*
 * Starts the given intent from the given activity. The private constructor keeps INSTANCE as the
 * one shared object.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Starts a screen from a tapped view.
 */
final class BaseActivityLauncher {

    static final BaseActivityLauncher INSTANCE = new BaseActivityLauncher();

    private BaseActivityLauncher() {
    }

    void launchWithClickInit(Activity activity, Intent intent, View clickedView) {
        activity.startActivity(intent);
    }
}
