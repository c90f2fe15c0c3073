/*
 * Room row for one reported review, keyed by the review's id, with a status code, a time and a
 * user id; the constructor fills every column.
 */
package entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A review this user reported, so it can be hidden from the lists. */
@Entity(tableName = "reported_review")
public class ReportedReviewEntity {

    /**
     * A non-null text key, so the table keeps one row per review id.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "review_id")
    public String reviewId;

    public int status;

    public long time;

    @ColumnInfo(name = "user_id")
    public String userId;

    public ReportedReviewEntity(@NonNull String reviewId, int status, long time, String userId) {
        this.reviewId = reviewId;
        this.status = status;
        this.time = time;
        this.userId = userId;
    }
}
