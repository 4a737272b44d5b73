/*
 * Exposes the app's custom permission name as a compile-time constant.
 */
package com.calnomex.freekick.play;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.calnomex.freekick.play.permission.C2D_MESSAGE";
    }
}
