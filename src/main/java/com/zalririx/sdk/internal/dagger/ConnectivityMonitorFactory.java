/*
 * Exposes ServiceModule.provideConnectivityMonitor through a Dagger Factory whose only input,
 * besides the module, is a Context holder.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider;

/**
 * Wraps ServiceModule.provideConnectivityMonitor to yield a ConnectivityProvider. The Context
 * holder is read per call, and this class keeps no provider between get() calls.
 */
public final class ConnectivityMonitorFactory implements dagger.internal.Factory<ConnectivityProvider> {
    private final ServiceModule module;
    private final javax.inject.Provider<Context> context;

    @Override
    public ConnectivityProvider get() {
        return provideConnectivityMonitor(module, context.get());
    }

    /**
     * Equivalent to the public constructor. Both only store the module and the holder, and nothing
     * is read until get().
     */
    public static ConnectivityMonitorFactory create(ServiceModule module, javax.inject.Provider<Context> context) {
        return new ConnectivityMonitorFactory(module, context);
    }

    /**
     * Static form for a caller that already has a Context. The module is asked once per call, and
     * a null result makes checkNotNullFromProvides throw a NullPointerException rather than return
     * it.
     */
    public static ConnectivityProvider provideConnectivityMonitor(
            ServiceModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConnectivityMonitor(context));
    }

    public ConnectivityMonitorFactory(ServiceModule module, javax.inject.Provider<Context> context) {
        this.module = module;
        this.context = context;
    }
}
