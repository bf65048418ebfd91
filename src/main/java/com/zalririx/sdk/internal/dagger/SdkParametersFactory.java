/*
 * Supplies the ZalririxSdkParameters held by the SdkModule to Dagger. It reads getSdkParameters on
 * each get(), with no providers involved.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class SdkParametersFactory implements dagger.internal.Factory {
    private final SdkModule module;

    @Override
    public ZalririxSdkParameters get() {
        return provideSdkParameters(this.module);
    }

    public static ZalririxSdkParameters provideSdkParameters(SdkModule instance) {
        // A null from the module throws NullPointerException rather than reaching the injection
        // site.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getSdkParameters());
    }

    public SdkParametersFactory(SdkModule module) {
        this.module = module;
    }

    public static SdkParametersFactory create(SdkModule module) {
        return new SdkParametersFactory(module);
    }
}
