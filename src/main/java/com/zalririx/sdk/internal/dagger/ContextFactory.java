/*
 * Supplies the Android Context held by the SdkModule to Dagger. It reads getContext() on each
 * get() and throws if the result is null.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory {
    private final SdkModule module;

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    public static Context provideContext(SdkModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getContext());
    }

    public ContextFactory(SdkModule module) {
        this.module = module;
    }

    /**
     * Needs only the module, with no providers involved.
     */
    public static ContextFactory create(SdkModule module) {
        return new ContextFactory(module);
    }
}
