package listeners;

/**
 * Outcome of a remote write that returns no data (a report, a count update, a profile change).
 */
public interface ReportUserListener {

    /**
     * The write succeeded; nothing comes back, so there is nothing to read.
     */
    void onSuccess();

    void onFailure(Exception e);
}
