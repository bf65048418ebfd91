package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

/**
 * The BluetoothPermissionChecker comes from SdkModule, and BeaconScannerFactory takes one as
 * input. The Context holder is read on every get(), and nothing is kept here.
 */
public final class PermissionCheckerFactory implements dagger.internal.Factory<BluetoothPermissionChecker> {
    private final SdkModule module;
    private final javax.inject.Provider<Context> context;

    @Override
    public BluetoothPermissionChecker get() {
        return providePermissionChecker(module, context.get());
    }

    public static PermissionCheckerFactory create(SdkModule module, javax.inject.Provider<Context> context) {
        return new PermissionCheckerFactory(module, context);
    }

    public static BluetoothPermissionChecker providePermissionChecker(SdkModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBluetoothPermissionChecker(context));
    }

    public PermissionCheckerFactory(SdkModule module, javax.inject.Provider<Context> context) {
        this.module = module;
        this.context = context;
    }
}
