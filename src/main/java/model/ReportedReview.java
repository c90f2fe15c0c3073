package model;

/** A review the user reported: its id, the report status, when it was written, and its writer. */
public class ReportedReview {

    /**
     * Only the default constructor exists, so every field is null or 0 until its setter runs. time
     * is when the review was written, not when it was reported.
     */
    private String reviewId;
    private int status;
    private long time;
    private String userId;

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
