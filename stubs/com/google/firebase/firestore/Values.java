// Part of the Firestore stand-in: how stored values are copied, compared and looked up.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored values are null, Boolean, Long (any whole number), Double (any other number), String,
 * Date, byte[], List and Map with String keys, as a document store keeps them.
 */
final class Values {

    private Values() {
    }

    /** A stored copy of a written value; FieldValue operations are kept for the store to apply. */
    static Object normalize(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String
                || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        if (value instanceof Map) return normalizeMap((Map<?, ?>) value);
        if (value instanceof Collection) return normalizeList((Collection<?>) value);
        if (value instanceof Object[]) return normalizeList(java.util.Arrays.asList((Object[]) value));
        throw new IllegalArgumentException("Unsupported value type for the document store: "
                + value.getClass().getName() + " (write a Map of plain values)");
    }

    static Map<String, Object> normalizeMap(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                throw new IllegalArgumentException("Map keys must be Strings: " + entry.getKey());
            }
            copy.put((String) entry.getKey(), normalize(entry.getValue()));
        }
        return copy;
    }

    static List<Object> normalizeList(Collection<?> list) {
        List<Object> copy = new ArrayList<>();
        for (Object element : list) {
            Object normalized = normalize(element);
            if (normalized instanceof FieldValue) {
                throw new IllegalArgumentException("FieldValue is not allowed inside an array");
            }
            copy.add(normalized);
        }
        return copy;
    }

    /** A copy for a reader, so changing it does not change the store. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<?>) value) copy.add(copy(element));
            return copy;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    /** The value at a dotted field path ("a.b"), or null. */
    static Object lookup(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String part : fieldPath.split("\\.", -1)) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    /** Whether the dotted field path is present (also when it holds null). */
    static boolean has(Map<String, Object> data, String fieldPath) {
        String[] parts = fieldPath.split("\\.", -1);
        Object current = data;
        for (int i = 0; i < parts.length; i++) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(parts[i])) return false;
            current = ((Map<?, ?>) current).get(parts[i]);
        }
        return true;
    }

    /** Equal as stored values: whole and decimal numbers compare by value. */
    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof byte[] && b instanceof byte[]) return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        return a == null ? b == null : a.equals(b);
    }

    static boolean containsValue(List<?> list, Object value) {
        for (Object element : list) {
            if (valuesEqual(element, value)) return true;
        }
        return false;
    }

    /** Kind order: null, booleans, numbers, dates, strings, bytes, arrays, maps. */
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof byte[]) return 5;
        if (value instanceof List) return 6;
        return 7;
    }

    static int compare(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        switch (rankA) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 6: {
                List<?> listA = (List<?>) a;
                List<?> listB = (List<?>) b;
                for (int i = 0; i < Math.min(listA.size(), listB.size()); i++) {
                    int result = compare(listA.get(i), listB.get(i));
                    if (result != 0) return result;
                }
                return Integer.compare(listA.size(), listB.size());
            }
            default:
                return 0;
        }
    }

    /** Whether two values are of one kind, so a range filter can compare them. */
    static boolean sameKind(Object a, Object b) {
        return rank(a) == rank(b);
    }
}
