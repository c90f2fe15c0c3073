// Stand-in for Firestore's FieldValue: write-time operations on one field.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Values that change a field from its stored value when written: increment, array union and
 * removal, the write time (stored as a java.util.Date) and field removal.
 */
public abstract class FieldValue {

    FieldValue() {
    }

    /** The new field value from the stored one (null if none); REMOVE deletes the field. */
    abstract Object apply(Object stored);

    static final Object REMOVE = new Object();

    public static FieldValue delete() {
        return new FieldValue() {
            @Override
            Object apply(Object stored) {
                return REMOVE;
            }
        };
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object stored) {
                // Device time at write here; Firestore takes the server's time.
                return new Date();
            }
        };
    }

    public static FieldValue increment(long by) {
        return new FieldValue() {
            @Override
            Object apply(Object stored) {
                if (stored instanceof Double) return (Double) stored + by;
                // A Long past Long.MAX_VALUE wraps here; Firestore clamps integer increments at
                // the ends of the Long range.
                if (stored instanceof Long) return (Long) stored + by;
                return by;
            }
        };
    }

    public static FieldValue increment(double by) {
        return new FieldValue() {
            @Override
            Object apply(Object stored) {
                if (stored instanceof Number) return ((Number) stored).doubleValue() + by;
                return by;
            }
        };
    }

    /** Adds each element not yet in the stored array (a non-array field becomes these elements). */
    public static FieldValue arrayUnion(Object... elements) {
        final List<Object> added = Values.normalizeList(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object stored) {
                List<Object> result = stored instanceof List ? new ArrayList<>((List<?>) stored) : new ArrayList<>();
                for (Object element : added) {
                    if (!Values.containsValue(result, element)) result.add(element);
                }
                return result;
            }
        };
    }

    /** Removes every copy of each element from the stored array. */
    public static FieldValue arrayRemove(Object... elements) {
        final List<Object> removed = Values.normalizeList(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object stored) {
                List<Object> result = new ArrayList<>();
                if (stored instanceof List) {
                    for (Object element : (List<?>) stored) {
                        if (!Values.containsValue(removed, element)) result.add(element);
                    }
                }
                return result;
            }
        };
    }
}
