// Stand-in for com.google.firebase.database.Transaction (firebase-database): Handler, Result,
// success() and abort().
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final boolean success;
        final Object node;

        private Result(boolean success, Object node) {
            this.success = success;
            this.node = node;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * No abort() is defined here; the real Transaction class also offers Transaction.abort().
     */
    public static Result success(MutableData resultData) {
        return new Result(true, resultData.node);
    }
}
