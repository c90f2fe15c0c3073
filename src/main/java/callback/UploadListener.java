package callback;

/**
 * Progress of a recipe contribution upload: video compression first, then the upload.
 */
public interface UploadListener {

    void onCompressStarted();

    /** @param progress compression done so far, in percent */
    void onCompressProgress(float progress);

    /**
     * Compression is done; upload progress follows from here.
     */
    void onCompressSuccess();

    /** @param progress upload done so far, in percent */
    void onUploadProgress(int progress);

    void onUploadFinished();

    /**
     * Reports the exception that stopped the work.
     */
    void onUploadFailure(Exception e);
}
