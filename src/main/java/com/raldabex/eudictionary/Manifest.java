package com.raldabex.eudictionary;

/**
 * The constant holds the app package name followed by .permission.C2D_MESSAGE.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission to receive remote notifications from Google Play Services.
         */
        public static final java.lang.String C2D_MESSAGE = "com.raldabex.eudictionary.permission.C2D_MESSAGE";
    }
}
