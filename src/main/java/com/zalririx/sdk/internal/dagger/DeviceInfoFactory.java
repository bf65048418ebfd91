/*
 * Supplies a DevicePowerState by calling ServiceModule.provideSystemInfo with a Context read from
 * its holder on each get().
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.os.DevicePowerState;

public final class DeviceInfoFactory implements dagger.internal.Factory<DevicePowerState> {
    private final ServiceModule module;
    private final javax.inject.Provider<Context> context;

    @Override
    public DevicePowerState get() {
        return provideDeviceInfo(module, context.get());
    }

    public static DeviceInfoFactory create(ServiceModule module, javax.inject.Provider<Context> context) {
        return new DeviceInfoFactory(module, context);
    }

    public static DevicePowerState provideDeviceInfo(
            ServiceModule module, Context context) {
        // The static entry skips the holder. checkNotNullFromProvides throws a
        // NullPointerException if provideSystemInfo returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSystemInfo(context));
    }

    public DeviceInfoFactory(ServiceModule module, javax.inject.Provider<Context> context) {
        this.module = module;
        this.context = context;
    }
}
