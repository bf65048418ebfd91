/*
 * Turns SdkModule.createBleFlow into a Dagger Factory for BeaconScanner. The component passes four
 * holders to create() or to the constructor. Each get() reads them in field order: the Context,
 * the CoroutineScope named logger, the BluetoothPermissionChecker and the WarningsTracker. It
 * forwards the values to provideBeaconScanner, which calls the module and rejects a null result.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;
import com.zalririx.sdk.internal.services.beacons.BeaconScanner;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker;

public final class BeaconScannerFactory implements dagger.internal.Factory<BeaconScanner> {
    private final SdkModule module;
    private final javax.inject.Provider<Context> context;
    /**
     * Yields the CoroutineScope that createBleFlow receives as its second argument.
     */
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger;
    private final javax.inject.Provider<BluetoothPermissionChecker> permissionChecker;
    private final javax.inject.Provider<WarningsTracker> journeyDependencies;

    @Override
    public BeaconScanner get() {
        // Each holder is read anew on every call. Whether the four inputs are shared across calls
        // depends on how the component scoped those holders.
        return provideBeaconScanner(
                module, context.get(), logger.get(), permissionChecker.get(), journeyDependencies.get());
    }

    public static BeaconScannerFactory create(
            SdkModule module,
            javax.inject.Provider<Context> context,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger,
            javax.inject.Provider<BluetoothPermissionChecker> permissionChecker,
            javax.inject.Provider<WarningsTracker> journeyDependencies) {
        return new BeaconScannerFactory(module, context, logger, permissionChecker, journeyDependencies);
    }

    public static BeaconScanner provideBeaconScanner(
            SdkModule module,
            Context context,
            kotlinx.coroutines.CoroutineScope logger,
            BluetoothPermissionChecker permissionChecker,
            WarningsTracker journeyDependencies) {
        // If createBleFlow returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of returning.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBleFlow(context, logger, permissionChecker, journeyDependencies));
    }

    public BeaconScannerFactory(
            SdkModule module,
            javax.inject.Provider<Context> context,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger,
            javax.inject.Provider<BluetoothPermissionChecker> permissionChecker,
            javax.inject.Provider<WarningsTracker> journeyDependencies) {
        this.module = module;
        this.context = context;
        this.logger = logger;
        this.permissionChecker = permissionChecker;
        this.journeyDependencies = journeyDependencies;
    }
}
