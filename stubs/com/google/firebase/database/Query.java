package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the Firebase Realtime Database client (not the real library; see FirebaseDatabase,
 * which reads the JSON tree from the file named by -Dfirebase.database.json). A query over one
 * path: children in key order, or by one child's value (orderByChild), kept when that value equals
 * equalTo's, cut to the first n (limitToFirst).
 */
public class Query {
    final List<String> path;
    private final String orderBy;
    private final String equalTo;
    private final int limit;

    Query(List<String> path, String orderBy, String equalTo, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
        this.limit = limit;
    }

    /**
     * Replaces any earlier order, while Firebase throws IllegalArgumentException when a query is
     * ordered a second time.
     */
    public Query orderByChild(String key) {
        return new Query(path, key, equalTo, limit);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value, limit);
    }

    /**
     * A limit of zero or less means no limit in snapshot(), while Firebase throws
     * IllegalArgumentException for it.
     */
    public Query limitToFirst(int limit) {
        return new Query(path, orderBy, equalTo, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot();
        FirebaseDatabase.post(listener, () -> listener.onDataChange(snapshot));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        String previous = null;
        for (DataSnapshot child : snapshot().getChildren()) {
            String previousKey = previous;
            FirebaseDatabase.post(listener, () -> listener.onChildAdded(child, previousKey));
            previous = child.getKey();
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.cancel(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.cancel(listener);
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshot() {
        Object node = FirebaseDatabase.node(path);
        if (node instanceof Map && (orderBy != null || limit > 0)) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
            if (orderBy != null) {
                // A stable sort, so children with equal values stay in key order.
                children.sort(Comparator.comparing(e -> childValue(e.getValue()), Query::compareValues));
                if (equalTo != null) {
                    children.removeIf(e -> !equalTo.equals(childValue(e.getValue())));
                }
            }
            if (limit > 0 && children.size() > limit) {
                children = children.subList(0, limit);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : children) {
                result.put(e.getKey(), e.getValue());
            }
            node = result.isEmpty() ? null : result;
        }
        return new DataSnapshot(getRef(), node);
    }

    private Object childValue(Object value) {
        return value instanceof Map ? ((Map<?, ?>) value).get(orderBy) : null;
    }

    // Firebase value order: missing, false, true, numbers, strings, objects.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null || a instanceof Map) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2
                : value instanceof String ? 3 : 4;
    }
}
