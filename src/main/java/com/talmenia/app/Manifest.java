/*
 * Holds one permission name constant, a relative string beginning with a dot.
 */
package com.talmenia.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = ".permission.JPUSH_MESSAGE";
    }
}
