package com.google.firebase.o;

public final class f {
    // Returns the string form of d.e.n, or null when its class is missing at runtime.
    public static String a() {
        try {
            // A missing class surfaces as an Error, not an Exception, so only this catch turns it
            // into a null result.
            return d.e.n.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
