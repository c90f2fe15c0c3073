package model;

/** A blocked user, by id or by name, with the block status and time. */
public class UserBlockRecord {

    /**
     * Holds either a user id or a user name, so the same field can carry both kinds of block.
     */
    private final String id;
    private final int status;
    private final long time;

    public UserBlockRecord(String id, int status, long time) {
        this.id = id;
        this.status = status;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
