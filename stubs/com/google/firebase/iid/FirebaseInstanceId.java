// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid): getToken() gives a token
// made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = "stand-in-token-" + UUID.randomUUID();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * This is never null here, while the real getToken can return null.
     */
    public String getToken() {
        return token;
    }
}
