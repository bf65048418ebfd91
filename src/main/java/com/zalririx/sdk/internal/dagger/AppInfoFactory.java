package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.utils.NamedStore;

/**
 * Whatever the class name says, this returns a NamedStore from createTrackingTokenStorage. It goes
 * through SdkModule rather than ServiceModule even though it needs a Context.
 */
public final class AppInfoFactory implements dagger.internal.Factory<NamedStore> {
    private final SdkModule module;
    private final javax.inject.Provider<Context> context;

    @Override
    public NamedStore get() {
        return provideAppInfo(module, context.get());
    }

    public static AppInfoFactory create(SdkModule module, javax.inject.Provider<Context> context) {
        return new AppInfoFactory(module, context);
    }

    public static NamedStore provideAppInfo(SdkModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTrackingTokenStorage(context));
    }

    public AppInfoFactory(SdkModule module, javax.inject.Provider<Context> context) {
        this.module = module;
        this.context = context;
    }
}
