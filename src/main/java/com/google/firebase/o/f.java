package com.google.firebase.o;

public final class f {
    // Returns the string form of KotlinVersion.CURRENT, or null when its class is missing at runtime.
    public static String a() {
        try {
            // A missing class surfaces as an Error, not an Exception, so only this catch turns it
            // into a null result.
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
