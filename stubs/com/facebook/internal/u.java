// Stand-in for the Facebook SDK's com.facebook.internal.Utility, under the name u that the library
// fragment com/facebook/b0/a.java calls: a = areObjectsEqual, C = isNullOrEmpty.
package com.facebook.internal;

public final class u {

    private u() {
    }

    /** areObjectsEqual: both null, or equal. */
    public static <T> boolean a(T a, T b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /** isNullOrEmpty: null or of length 0. */
    public static boolean C(String s) {
        return s == null || s.length() == 0;
    }
}
