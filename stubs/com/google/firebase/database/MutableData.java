// Stand-in for com.google.firebase.database.MutableData (firebase-database): the value a
// transaction handler reads and may replace.
package com.google.firebase.database;

/**
 * Lacks the SDK class's child, getChildren and typed getValue.
 */
public class MutableData {
    Object node;

    MutableData(Object node) {
        this.node = node;
    }

    public Object getValue() {
        return Values.plain(node);
    }

    public void setValue(Object value) {
        node = Values.serialize(value);
    }
}
