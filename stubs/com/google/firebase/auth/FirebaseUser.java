// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth): an anonymous user with a uid.
package com.google.firebase.auth;

/**
 * Offers only getUid; the SDK class also reports anonymity and tokens.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
