package cc.seltavik.com.chefchili.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import cc.seltavik.com.chefchili.application.GlobalApplication;

import com.seltavik.cc.global.R;

import model.DownloadRequest;

/**
 * Hands a package download (recipe images or an e-book) to the system download service and
 * remembers it in the preferences, so a failed download can be retried from the saved values
 * and a running one can be followed. A started download replaces the previous one, which is
 * removed from the download service.
 */
public class DownloadManager {

    private final Context context;

    public DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Starts the download of the request into the app's download folder, with the request's
     * notification text on the system's download notification, and saves the download id and
     * the request under the keys downLoadId, url, fileName, packageNumber, notificationText,
     * updateToVersion, ebookId and ebookMode, in place of the previous download, which is removed
     * from the service. When the service cannot take it, the user is told it failed and the saved
     * values stay as they were.
     *
     * @param request  the download
     * @param announce whether the user is told with a toast that the download has started
     */
    public void startDownload(DownloadRequest request, boolean announce) {
        // Nothing is queued or saved; the previous download and its saved values are left as they
        // are.
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            Toast.makeText(context, R.string.download_unsuccessful_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs = GlobalApplication.getPreferences(context);
        android.app.DownloadManager service =
                (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Stays null unless enqueue returns, which marks the failure below.
        Long downloadId = null;
        try {
            // Without a file name, the URL's last path segment is used. The saved fileName stays
            // the request's own, so a retry derives the same name.
            String fileName = TextUtils.isEmpty(request.getFileName())
                    ? Uri.parse(request.getUrl()).getLastPathSegment() : request.getFileName();
            String title = TextUtils.isEmpty(request.getNotificationText())
                    ? context.getString(R.string.app_name) : request.getNotificationText();
            android.app.DownloadManager.Request download =
                    new android.app.DownloadManager.Request(Uri.parse(request.getUrl()))
                            .setTitle(title)
                            .setDescription(context.getString(R.string.image_packages_downloading))
                            .setNotificationVisibility(
                                    android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            downloadId = service.enqueue(download);
        } catch (RuntimeException e) {
            // A disabled download service, a bad URL or no external storage.
            e.printStackTrace();
        }
        if (downloadId == null) {
            Toast.makeText(context, R.string.download_unsuccessful_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // 0 means no download is saved. The previous one is removed only after the new one is
        // queued, so a failed start keeps it running. It is not removed when the service gives
        // back the same id.
        long previousId = prefs.getLong("downLoadId", 0);
        if (previousId != 0 && previousId != downloadId) {
            service.remove(previousId);
        }
        // Saved after the removal, so the preferences name the download now running.
        remember(prefs, downloadId, request);
        if (announce) {
            Toast.makeText(context, R.string.download_started_msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static void remember(SharedPreferences prefs, long downloadId, DownloadRequest request) {
        // apply() updates the in-memory preferences at once and writes the file in the background.
        // A null string removes its key.
        prefs.edit()
                .putLong("downLoadId", downloadId)
                .putString("url", request.getUrl())
                .putString("fileName", request.getFileName())
                .putInt("packageNumber", request.getPackageNumber())
                .putString("notificationText", request.getNotificationText())
                .putString("updateToVersion", request.getUpdateToVersion())
                .putInt("ebookId", request.getEbookId())
                .putBoolean("ebookMode", request.isEbookMode())
                .apply();
    }
}
