// Stand-in for com.google.firebase.database.DatabaseError (firebase-database). The in-memory
// database only reports an error when a transaction handler throws.
package com.google.firebase.database;

/**
 * Unlike the SDK class, this has no getCode, getMessage or getDetails.
 */
public class DatabaseError {
    private final String message;
    private final Throwable cause;

    private DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n" + e, e);
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message, cause);
    }
}
