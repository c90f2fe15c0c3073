package model;

/**
 * A download of an image package (or e-book): package number, URL, target file name, the text of
 * its notification, the data version it updates to, and the e-book id and mode.
 */
public class DownloadRequest {

    /**
     * The number of the image package; the e-book fields describe an e-book download.
     */
    private final int packageNumber;
    private final String url;
    private final String fileName;
    private final String notificationText;
    /**
     * Kept as text; this is the data version this download brings the content up to.
     */
    private final String updateToVersion;
    private final int ebookId;
    /**
     * True for an e-book download, which ebookId then identifies.
     */
    private final boolean ebookMode;

    public DownloadRequest(int packageNumber, String url, String fileName, String notificationText,
                           String updateToVersion, int ebookId, boolean ebookMode) {
        this.packageNumber = packageNumber;
        this.url = url;
        this.fileName = fileName;
        this.notificationText = notificationText;
        this.updateToVersion = updateToVersion;
        this.ebookId = ebookId;
        this.ebookMode = ebookMode;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getUpdateToVersion() {
        return updateToVersion;
    }

    public int getEbookId() {
        return ebookId;
    }

    public boolean isEbookMode() {
        return ebookMode;
    }
}
