package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider;

public final class ConnectivityServiceFactory implements Mh.f_2 {
    private final ai.a_2 connectivityProvider;
    private final ai.a_2 functionProvider;
    private final SdkModule module;
    private final ai.a_2 serverClockProvider;

    /**
     * Resolves connectivity provider, server clock and function in that order on each call.
     */
    @Override
    public ConnectivityMonitor get() {
        return provideConnectivityMonitor(this.module, (ConnectivityProvider) this.connectivityProvider.get(), (ServerClock) this.serverClockProvider.get(), (si.l_2) this.functionProvider.get());
    }

    /**
     * The three providers share one type, so keep this order matched with the constructor and
     * get().
     */
    public static ConnectivityServiceFactory create(SdkModule module, ai.a_2 connectivityProvider, ai.a_2 serverClockProvider, ai.a_2 functionProvider) {
        return new ConnectivityServiceFactory(module, connectivityProvider, serverClockProvider, functionProvider);
    }

    public static ConnectivityMonitor provideConnectivityMonitor(SdkModule instance, ConnectivityProvider connectivityProvider, ServerClock serverClock, si.l_2 function) {
        return (ConnectivityMonitor) Mh.e_2.c(instance.createConnectivityMonitor(connectivityProvider, serverClock, function));
    }

    public ConnectivityServiceFactory(SdkModule module, ai.a_2 connectivityProvider, ai.a_2 serverClockProvider, ai.a_2 functionProvider) {
        this.module = module;
        this.connectivityProvider = connectivityProvider;
        this.serverClockProvider = serverClockProvider;
        this.functionProvider = functionProvider;
    }
}
