package listeners;

import android.content.Intent;

/**
 * An item asks its screen to open another one: the screen starts the intent, for a result or not
 * depending on the code.
 */
public interface IntentResultListener {

    /**
     * The code decides whether the screen waits for a result or not.
     */
    void onResult(int resultCode, Intent intent);
}
