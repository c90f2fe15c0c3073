package tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;
import listeners.DataCallback;
import listeners.LoadStateListener;

/**
 * Brings the signed-in user's type-of-diet preferences from the account into the local data, so
 * that the home screen can show them: the diets of the account's home filters become the saved
 * diet list (preference sp_home_filter_diet_list). Run with {@link #execute()}.
 */
public class DietPrefSyncTask extends BackgroundTask {

    private final LoadStateListener listener;
    /** Set by the work when the sync ended well. */
    private boolean synced;

    /**
     * @param listener told when the sync starts and whether it ended well; may be null
     */
    public DietPrefSyncTask(LoadStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void doInBackground() {
        GlobalApplication app = GlobalApplication.getInstance();
        if (app == null || UserSession.getUserId() == null) {
            return;
        }
        CountDownLatch answered = new CountDownLatch(1);
        UserSession.fetchUserFilters(false, new DataCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> filters) {
                AppUtils.saveList(GlobalApplication.getPreferences(app), "sp_home_filter_diet_list",
                        (ArrayList) filters.get("diet"));
                synced = true;
                answered.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                answered.countDown();
            }
        });
        try {
            answered.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void onPostExecute() {
        if (listener == null) {
            return;
        }
        if (synced) {
            listener.onComplete();
        } else {
            listener.onFailure();
        }
    }
}
