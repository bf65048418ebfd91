/*
 * Supplies a FakePositionProviderFactory from ServiceModule.provideFakePositionProviderFactory,
 * which takes a ServerClock, SharedPreferences and a Context. Each get() reads the three holders
 * and forwards the values to the static providePositionTracker. create() and the constructor only
 * store the holders, so nothing is read until get().
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory;

public final class PositionTrackerFactory implements dagger.internal.Factory<FakePositionProviderFactory> {
    private final ServiceModule module;
    private final javax.inject.Provider<ServerClock> serviceConfig;
    /**
     * Yields the SharedPreferences handed to the module as its second argument. Which preferences
     * it is depends on how the component binds this holder.
     */
    private final javax.inject.Provider<SharedPreferences> preferences;
    private final javax.inject.Provider<Context> context;

    @Override
    public FakePositionProviderFactory get() {
        // Unlike the other ServiceModule factories, Context comes last here, after ServerClock and
        // SharedPreferences. The three types differ, so a mix-up fails to compile instead of
        // misbehaving, and the holders are still read in that order.
        return providePositionTracker(module, serviceConfig.get(), preferences.get(), context.get());
    }

    public static PositionTrackerFactory create(
            ServiceModule module,
            javax.inject.Provider<ServerClock> serviceConfig,
            javax.inject.Provider<SharedPreferences> preferences,
            javax.inject.Provider<Context> context) {
        return new PositionTrackerFactory(module, serviceConfig, preferences, context);
    }

    public static FakePositionProviderFactory providePositionTracker(
            ServiceModule module,
            ServerClock serviceConfig,
            SharedPreferences preferences,
            Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // get() never yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFakePositionProviderFactory(serviceConfig, preferences, context));
    }

    public PositionTrackerFactory(
            ServiceModule module,
            javax.inject.Provider<ServerClock> serviceConfig,
            javax.inject.Provider<SharedPreferences> preferences,
            javax.inject.Provider<Context> context) {
        this.module = module;
        this.serviceConfig = serviceConfig;
        this.preferences = preferences;
        this.context = context;
    }
}
