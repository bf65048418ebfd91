/*
 * Loads the toolChecker native library at class initialization and declares native methods
 * implemented by it.
 */
package com.jaltarix;

import timber.log.Timber;

public class RootBeerNative {
    private static boolean libraryLoaded;

    static {
        try {
            System.loadLibrary("toolChecker");
            // Left false when loading fails; Timber logs the error and class initialization still
            // completes.
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Timber.e(e);
        }
    }

    public boolean isLibraryLoaded() {
        return this.libraryLoaded;
    }

    public native int checkForRoot(Object[] args);

    public native int checkForMagiskUDS();

    public native int setLogDebugMessages(boolean enabled);
}
