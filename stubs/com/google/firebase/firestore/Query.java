// Stand-in for Firestore's Query: filters, order and limit over one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The documents directly in a collection that pass every filter, sorted by the orderBy fields
 * (then by id), at most limit of them. A document without an orderBy or range-filter field is
 * left out.
 */
public class Query {

    /** Sort direction. */
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private enum Operator {
        EQUAL, ARRAY_CONTAINS, LESS_THAN, LESS_THAN_OR_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL
    }

    private static final class Filter {
        final String field;
        final Operator operator;
        final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = Values.normalize(value);
        }

        boolean matches(Map<String, Object> data) {
            if (!Values.has(data, field)) return false;
            Object stored = Values.lookup(data, field);
            switch (operator) {
                case EQUAL:
                    return Values.valuesEqual(stored, value);
                case ARRAY_CONTAINS:
                    return stored instanceof List && Values.containsValue((List<?>) stored, value);
                default:
                    if (stored == null || value == null || !Values.sameKind(stored, value)) return false;
                    int result = Values.compare(stored, value);
                    if (operator == Operator.LESS_THAN) return result < 0;
                    if (operator == Operator.LESS_THAN_OR_EQUAL) return result <= 0;
                    if (operator == Operator.GREATER_THAN) return result > 0;
                    return result >= 0;
            }
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters,
                  List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private Query with(Filter filter) {
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        return new Query(firestore, collectionPath, newFilters, orders, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Filter(field, Operator.EQUAL, value));
    }

    public Query whereArrayContains(String field, Object value) {
        return with(new Filter(field, Operator.ARRAY_CONTAINS, value));
    }

    public Query whereLessThan(String field, Object value) {
        return with(new Filter(field, Operator.LESS_THAN, value));
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Operator.LESS_THAN_OR_EQUAL, value));
    }

    public Query whereGreaterThan(String field, Object value) {
        return with(new Filter(field, Operator.GREATER_THAN, value));
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Operator.GREATER_THAN_OR_EQUAL, value));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, newOrders, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("limit must be positive: " + limit);
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    /** Sends the result now and again whenever it changes, until removed. */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        return firestore.store.watch(new DocumentStore.Watch() {
            @Override
            Object snapshot() {
                return run();
            }

            @Override
            Object content(Object snapshot) {
                List<Object> content = new ArrayList<>();
                for (DocumentSnapshot document : ((QuerySnapshot) snapshot).getDocuments()) {
                    content.add(document.getReference().getPath());
                    content.add(document.getData());
                }
                return content;
            }

            @Override
            void deliver(Object snapshot) {
                // The error argument is always null in this stub, whereas Firestore can call
                // onEvent with a FirebaseFirestoreException and a null value, for example when
                // permission is denied.
                listener.onEvent((QuerySnapshot) snapshot, null);
            }
        });
    }

    QuerySnapshot run() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        DocumentStore store = firestore.store;
        synchronized (store) {
            for (String path : store.documentPaths(collectionPath)) {
                Map<String, Object> data = store.read(path);
                if (data == null || !passes(data)) continue;
                matches.add(new QueryDocumentSnapshot(firestore, path, data));
            }
        }
        Collections.sort(matches, (a, b) -> compareDocuments(a, b));
        if (limit > 0 && matches.size() > limit) matches = new ArrayList<>(matches.subList(0, (int) limit));
        return new QuerySnapshot(matches);
    }

    private boolean passes(Map<String, Object> data) {
        for (Filter filter : filters) {
            if (!filter.matches(data)) return false;
        }
        for (Order order : orders) {
            if (!Values.has(data, order.field)) return false;
        }
        return true;
    }

    /**
     * Only the orderBy fields and then the id decide the order here; Firestore also sorts
     * implicitly by the field of a range filter that has no matching orderBy, so such a query
     * comes back in id order in this stub but in field order in Firestore.
     */
    private int compareDocuments(DocumentSnapshot a, DocumentSnapshot b) {
        Direction last = Direction.ASCENDING;
        for (Order order : orders) {
            int result = Values.compare(a.get(order.field), b.get(order.field));
            if (result != 0) return order.direction == Direction.DESCENDING ? -result : result;
            last = order.direction;
        }
        int byId = a.getId().compareTo(b.getId());
        return last == Direction.DESCENDING ? -byId : byId;
    }
}
