/*
 * Supplies Android SharedPreferences to Dagger by calling the SdkModule's createSharedPreferences
 * on each get().
 */
package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory {
    private final SdkModule module;

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }

    public static SharedPreferencesFactory create(SdkModule module) {
        return new SharedPreferencesFactory(module);
    }

    public SharedPreferencesFactory(SdkModule module) {
        this.module = module;
    }

    public static SharedPreferences provideSharedPreferences(SdkModule instance) {
        // The module is asked again on every call, and a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSharedPreferences());
    }
}
