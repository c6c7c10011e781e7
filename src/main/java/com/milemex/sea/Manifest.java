/*
 * Holds permission names as string constants so code can refer to them by field instead of
 * literal.
 */
package com.milemex.sea;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.milemex.sea.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE="com.dravatia.sea.permission.JPUSH_MESSAGE";
        public static final String READ_PHONE_STATE="android.permission.READ_PHONE_STATE";
    }
}
