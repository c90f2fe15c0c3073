// Part of the Firestore stand-in: the documents of one app, kept in memory, and their listeners.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Documents by path ("users/u1", "users/u1/posts/p1"). After each write every active listener
 * whose result changed gets a new snapshot, posted to the main thread.
 */
final class DocumentStore {

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();

    /** The stored fields of a document (a copy), or null if it does not exist. */
    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : Values.copyMap(data);
    }

    /** Paths of the documents directly in a collection, in path order. */
    synchronized List<String> documentPaths(String collectionPath) {
        List<String> paths = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (String path : documents.tailMap(prefix).keySet()) {
            if (!path.startsWith(prefix)) break;
            if (path.indexOf('/', prefix.length()) < 0) paths.add(path);
        }
        return paths;
    }

    void set(String path, Map<?, ?> data, boolean merge) {
        Map<String, Object> written = Values.normalizeMap(data);
        synchronized (this) {
            Map<String, Object> stored = documents.get(path);
            Map<String, Object> result = merge && stored != null ? stored : new LinkedHashMap<>();
            // FieldValue.delete() in a set without merge just drops the field here; Firestore
            // rejects that write with IllegalArgumentException.
            mergeInto(result, written);
            documents.put(path, result);
            changed();
        }
    }

    /** Sets each dotted field path; the document must exist. */
    void update(String path, Map<String, Object> fields) throws FirebaseFirestoreException {
        Map<String, Object> written = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            written.put(entry.getKey(), Values.normalize(entry.getValue()));
        }
        synchronized (this) {
            Map<String, Object> stored = documents.get(path);
            if (stored == null) {
                throw new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            for (Map.Entry<String, Object> entry : written.entrySet()) {
                // Empty segments ("a..b") become empty keys here; Firestore rejects such field
                // paths with IllegalArgumentException.
                String[] parts = entry.getKey().split("\\.", -1);
                Map<String, Object> parent = stored;
                for (int i = 0; i < parts.length - 1; i++) {
                    parent = childMap(parent, parts[i]);
                }
                String last = parts[parts.length - 1];
                Object value = resolve(entry.getValue(), parent.get(last));
                if (value == FieldValue.REMOVE) parent.remove(last);
                else parent.put(last, value);
            }
            changed();
        }
    }

    synchronized void delete(String path) {
        if (documents.remove(path) != null) changed();
    }

    /** Registers a listener and sends it its first snapshot. */
    synchronized ListenerRegistration watch(Watch watch) {
        watches.add(watch);
        watch.check();
        return () -> {
            synchronized (DocumentStore.this) {
                watch.active = false;
                watches.remove(watch);
            }
        };
    }

    private void changed() {
        for (Watch watch : new ArrayList<>(watches)) watch.check();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> childMap(Map<String, Object> parent, String key) {
        Object child = parent.get(key);
        if (!(child instanceof Map)) {
            child = new LinkedHashMap<String, Object>();
            parent.put(key, child);
        }
        return (Map<String, Object>) child;
    }

    /** Merges written fields into target: nested maps merge, FieldValues apply, others replace. */
    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> written) {
        for (Map.Entry<String, Object> entry : written.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map) {
                mergeInto(childMap(target, key), (Map<String, Object>) value);
            } else {
                Object result = resolve(value, target.get(key));
                if (result == FieldValue.REMOVE) target.remove(key);
                else target.put(key, result);
            }
        }
    }

    /** A written value as it is stored, given the value stored before. */
    @SuppressWarnings("unchecked")
    private static Object resolve(Object written, Object stored) {
        if (written instanceof FieldValue) return ((FieldValue) written).apply(stored);
        if (written instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            mergeInto(result, (Map<String, Object>) written);
            return result;
        }
        return written;
    }

    /** One snapshot listener: computes its result and delivers it when it changed. */
    abstract static class Watch {

        volatile boolean active = true;
        private Object lastContent;
        private boolean delivered;

        /** The snapshot to deliver now (called with the store locked). */
        abstract Object snapshot();

        /** What decides whether the result changed. */
        abstract Object content(Object snapshot);

        abstract void deliver(Object snapshot);

        final void check() {
            Object snapshot = snapshot();
            Object content = content(snapshot);
            if (delivered && Objects.equals(content, lastContent)) return;
            delivered = true;
            lastContent = content;
            Runnable delivery = () -> {
                if (active) deliver(snapshot);
            };
            Looper main = Looper.getMainLooper();
            // Without a main looper the listener runs at once on the writing thread with the store
            // locked; Firestore always calls back asynchronously.
            if (main == null) delivery.run();
            else new Handler(main).post(delivery);
        }
    }
}
