// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth): anonymous sign-in only. The
// user's uid is made once and kept in the application's SharedPreferences, so the same user is
// signed in again after a restart (as the real library keeps its signed-in user).
package com.google.firebase.auth;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private static final String PREFS = "com.google.firebase.auth.stand_in";
    private static final String KEY_UID = "uid";
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
        SharedPreferences prefs = preferences();
        String uid = prefs == null ? null : prefs.getString(KEY_UID, null);
        if (uid != null) {
            currentUser = new FirebaseUser(uid);
        }
    }

    /**
     * Needs no initialized FirebaseApp, unlike the SDK, which throws IllegalStateException without
     * one.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null before the first signInAnonymously(). */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in a new anonymous user, or gives back the anonymous user already signed in. */
    public synchronized Task<AuthResult> signInAnonymously() {
        // Makes no network call and has no failure path; the uid is made locally.
        if (currentUser == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
            }
            currentUser = new FirebaseUser(uid.toString());
            SharedPreferences prefs = preferences();
            if (prefs != null) {
                prefs.edit().putString(KEY_UID, currentUser.getUid()).apply();
            }
            Log.i(TAG, "Signed in anonymously as " + currentUser.getUid());
        }
        FirebaseUser user = currentUser;
        AuthResult result = () -> user;
        // The task is already complete here, while the SDK's completes only after the sign-in
        // request returns.
        return Tasks.forResult(result);
    }

    /** The running application's preferences (the real library also finds its app by itself). */
    private static SharedPreferences preferences() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getSharedPreferences(PREFS, 0);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "No application; the user is kept for this process only", e);
            return null;
        }
    }
}
