/*
 * Supplies a ConnectivityMonitor to Dagger. get() pulls a ConnectivityProvider, a ServerClock and
 * a Function1 from three providers and passes them, with the SdkModule, through the static
 * provider method to createConnectivityMonitor. That method rejects a null result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider;

public final class ConnectivityServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider connectivityProvider;
    /**
     * Holds an untyped Function1, so the cast in get() does not check its argument or return
     * types.
     */
    private final javax.inject.Provider functionProvider;
    private final SdkModule module;
    private final javax.inject.Provider serverClockProvider;

    @Override
    public ConnectivityMonitor get() {
        return provideConnectivityMonitor(this.module, (ConnectivityProvider) this.connectivityProvider.get(), (ServerClock) this.serverClockProvider.get(), (kotlin.jvm.functions.Function1) this.functionProvider.get());
    }

    /**
     * Takes the three providers in the order connectivity, server clock, function, matching the
     * constructor. All share the type Provider, so a swap compiles and fails only at a cast in
     * get().
     */
    public static ConnectivityServiceFactory create(SdkModule module, javax.inject.Provider connectivityProvider, javax.inject.Provider serverClockProvider, javax.inject.Provider functionProvider) {
        return new ConnectivityServiceFactory(module, connectivityProvider, serverClockProvider, functionProvider);
    }

    public static ConnectivityMonitor provideConnectivityMonitor(SdkModule instance, ConnectivityProvider connectivityProvider, ServerClock serverClock, kotlin.jvm.functions.Function1 function) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createConnectivityMonitor(connectivityProvider, serverClock, function));
    }

    public ConnectivityServiceFactory(SdkModule module, javax.inject.Provider connectivityProvider, javax.inject.Provider serverClockProvider, javax.inject.Provider functionProvider) {
        this.module = module;
        this.connectivityProvider = connectivityProvider;
        this.serverClockProvider = serverClockProvider;
        this.functionProvider = functionProvider;
    }
}
