// Stand-in for Firestore's DocumentSnapshot: a document's fields as read at one moment.
package com.google.firebase.firestore;

import java.util.Date;
import java.util.Map;

/**
 * The fields of one document as read. Whole numbers read back as Long and other numbers as
 * Double, whatever type was written; a field path may be dotted ("stats.views").
 */
public class DocumentSnapshot {

    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of all fields, or null if the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    public boolean contains(String field) {
        return data != null && Values.has(data, field);
    }

    /** The field's value (a copy), or null. */
    public Object get(String field) {
        return data == null ? null : Values.copy(Values.lookup(data, field));
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.longValue();
    }

    public Double getDouble(String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.doubleValue();
    }

    /** A time written as a Date or by FieldValue.serverTimestamp(). */
    public Date getDate(String field) {
        // A pending serverTimestamp() field reads as the write time here; Firestore gives null for
        // it until the server sets the time.
        return typed(field, Date.class);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value == null) return null;
        if (!type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getSimpleName()
                    + " but a " + value.getClass().getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + path + ", " + data + "}";
    }
}
