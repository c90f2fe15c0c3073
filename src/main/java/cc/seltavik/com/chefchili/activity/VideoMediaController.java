package cc.seltavik.com.chefchili.activity;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

/**
 * Playback controls for the video player. A plain MediaController keeps the back key for itself
 * while it shows; this one lets back close the player screen.
 */
public class VideoMediaController extends MediaController {

    private final Activity activity;

    public VideoMediaController(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key-up closes the screen, so one press finishes it once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.finish();
            }
            // Down and up are both consumed, so the controller never handles back itself.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
