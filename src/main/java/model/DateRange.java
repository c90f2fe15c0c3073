package model;

import java.time.ZonedDateTime;

/**
 * A span of time from a start to an end moment, e.g. today or the current week.
 */
public class DateRange {

    /**
     * Each end keeps its own time zone along with the moment.
     */
    private final ZonedDateTime start;
    private final ZonedDateTime end;

    public DateRange(ZonedDateTime start, ZonedDateTime end) {
        this.start = start;
        this.end = end;
    }

    public ZonedDateTime getStart() {
        return start;
    }

    public ZonedDateTime getEnd() {
        return end;
    }
}
