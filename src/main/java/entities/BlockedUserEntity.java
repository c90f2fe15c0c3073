package entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A user (by id or by name) whose reviews this user blocked. */
@Entity(tableName = "blocked_user")
public class BlockedUserEntity {

    @PrimaryKey
    @NonNull
    public String id;

    public int status;

    public long time;

    public BlockedUserEntity(@NonNull String id, int status, long time) {
        this.id = id;
        this.status = status;
        this.time = time;
    }
}
