package cc.seltavik.com.chefchili.utils;

import java.time.ZonedDateTime;

/**
 * Gives the start of today (midnight in the app's time zone) as the anchor of day ranges. The
 * value is taken once and kept, so several reads while one range is built agree even across
 * midnight; {@link #reset()} drops it so the next read takes a fresh one.
 */
public class DateRangeProvider {

    private ZonedDateTime now;

    /** The start of today in the app's zone, the same value until {@link #reset()}. */
    public synchronized ZonedDateTime getNow() {
        // Taken on the first read after construction or after reset().
        if (now == null) {
            // atStartOfDay with the zone gives the first valid instant of the day, which is later
            // than 00:00 when a clock change skips midnight.
            now = ZonedDateTime.now(AppUtils.getTimeZone()).toLocalDate().atStartOfDay(AppUtils.getTimeZone());
        }
        return now;
    }

    /** Forgets the kept value; the next {@link #getNow()} reads the clock again. */
    public synchronized void reset() {
        now = null;
    }
}
