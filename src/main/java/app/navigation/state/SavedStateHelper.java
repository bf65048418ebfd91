/*
 * Holds two static values created once at class load: one LookupCache shared by all callers, and a
 * one-element array containing Bundle.class; each getter returns that same instance.
 */
package app.navigation.state;

import android.os.Bundle;

import collection.LookupCache;

public abstract class SavedStateHelper {
    private static final LookupCache sharedSaver = new LookupCache();
    private static final Class[] bundleClasses = {Bundle.class};

    public static final LookupCache getSharedSaver() {
        return sharedSaver;
    }

    public static final Class[] getBundleClasses() {
        return bundleClasses;
    }
}
