/*
 * Wraps ServiceModule.provideBluetoothMonitor as a Dagger Factory for BluetoothMonitor, in the
 * same shape as ActivityControllerFactory. get() reads a Context and a ServerClock from their
 * holders and passes them to the static provideBluetoothScanner, which calls the module.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.bluetooth.BluetoothMonitor;

public final class BluetoothScannerFactory implements dagger.internal.Factory<BluetoothMonitor> {
    private final ServiceModule module;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<ServerClock> serviceConfig;

    @Override
    public BluetoothMonitor get() {
        return provideBluetoothScanner(module, context.get(), serviceConfig.get());
    }

    public static BluetoothScannerFactory create(
            ServiceModule module,
            javax.inject.Provider<Context> context,
            javax.inject.Provider<ServerClock> serviceConfig) {
        return new BluetoothScannerFactory(module, context, serviceConfig);
    }

    public static BluetoothMonitor provideBluetoothScanner(
            ServiceModule module, Context context, ServerClock serviceConfig) {
        // checkNotNullFromProvides checks the module's result and throws a NullPointerException on
        // null, so callers of get() can rely on a non-null monitor.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBluetoothMonitor(context, serviceConfig));
    }

    public BluetoothScannerFactory(
            ServiceModule module,
            javax.inject.Provider<Context> context,
            javax.inject.Provider<ServerClock> serviceConfig) {
        this.module = module;
        this.context = context;
        this.serviceConfig = serviceConfig;
    }
}
