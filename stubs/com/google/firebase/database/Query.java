// Stand-in for com.google.firebase.database.Query (firebase-database): a location plus an optional
// orderByChild/startAt filter over its children; value listeners are kept by the database.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK, limitToFirst, limitToLast, endAt, equalTo, orderByKey and orderByValue are not
 * offered.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderByChild;
    private final Double startAt;

    Query(FirebaseDatabase database, List<String> path, List<String> orderByChild, Double startAt) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /**
     * A second orderByChild replaces the first; the SDK throws IllegalArgumentException for a
     * second orderBy call.
     */
    public Query orderByChild(String childPath) {
        return new Query(database, path, Values.split(childPath), startAt);
    }

    /**
     * A second startAt replaces the first, where the SDK throws.
     */
    public Query startAt(double value) {
        return new Query(database, path, orderByChild, value);
    }

    /** Calls onDataChange (on the main thread) now and after every change, until removed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(this, listener, true);
    }

    /** Removing on a plain reference also removes the listener's queries at that location. */
    public void removeEventListener(ValueEventListener listener) {
        database.unregister(this, listener);
    }

    boolean isDefault() {
        return orderByChild == null && startAt == null;
    }

    String spec() {
        return orderByChild + "|" + startAt;
    }

    /** The data this query sees of the node at its path. */
    Object apply(Object node) {
        if (isDefault()) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (startAt != null) {
            entries.removeIf(e -> Values.compareValues(sortValue(e), startAt) < 0);
        }
        entries.sort(Comparator.comparing(this::sortValue, Values::compareValues)
                .thenComparing(Map.Entry::getKey, Values.KEY_ORDER));
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            result.put(e.getKey(), e.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private Object sortValue(Map.Entry<String, Object> entry) {
        return orderByChild == null ? null : Values.at(entry.getValue(), orderByChild);
    }
}
