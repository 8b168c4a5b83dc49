// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database): an immutable view of
// the in-memory tree at one location (children in key order, or in query order for a query).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK class also has exists, getChildrenCount and getRef, which are absent here.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Values.at(node, Values.split(path)));
    }

    public boolean hasChild(String path) {
        return Values.at(node, Values.split(path)) != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    /** String, Boolean, Long, Double, Map<String, Object> or List<Object>; null when nothing is here. */
    public Object getValue() {
        return Values.plain(node);
    }

    /** Also accepts primitive classes (long.class gives a Long); beans are filled by Gson. */
    public <T> T getValue(Class<T> valueType) {
        return Values.convert(node, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
