/*
 * Supplies a CompatibilityChecker to Dagger, built by the SdkModule from an InfoHttpAdapter and a
 * Kotlin Function1, both taken from their providers on each get(). The create method, the
 * constructor and the static provider method all use the order adapter, then function.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter;
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker;

public final class CompatibilityServiceFactory implements dagger.internal.Factory {
    /**
     * Yields an untyped Function1, so the cast in get() cannot check what the function accepts or
     * returns. A mismatch appears only when the function is invoked.
     */
    private final javax.inject.Provider functionProvider;
    private final javax.inject.Provider infoHttpAdapterProvider;
    private final SdkModule module;

    @Override
    public CompatibilityChecker get() {
        return provideCompatibilityChecker(this.module, (InfoHttpAdapter) this.infoHttpAdapterProvider.get(), (kotlin.jvm.functions.Function1) this.functionProvider.get());
    }

    public static CompatibilityServiceFactory create(SdkModule module, javax.inject.Provider infoHttpAdapterProvider, javax.inject.Provider functionProvider) {
        return new CompatibilityServiceFactory(module, infoHttpAdapterProvider, functionProvider);
    }

    public static CompatibilityChecker provideCompatibilityChecker(SdkModule instance, InfoHttpAdapter infoHttpAdapter, kotlin.jvm.functions.Function1 function) {
        // Throws if createCompatibilityChecker returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCompatibilityChecker(infoHttpAdapter, function));
    }

    public CompatibilityServiceFactory(SdkModule module, javax.inject.Provider infoHttpAdapterProvider, javax.inject.Provider functionProvider) {
        this.module = module;
        this.infoHttpAdapterProvider = infoHttpAdapterProvider;
        this.functionProvider = functionProvider;
    }
}
