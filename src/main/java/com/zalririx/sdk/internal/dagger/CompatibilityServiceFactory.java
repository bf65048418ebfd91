package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter;
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker;

public final class CompatibilityServiceFactory implements Mh.f_2 {
    private final ai.a_2 functionProvider;
    private final ai.a_2 infoHttpAdapterProvider;
    private final SdkModule module;

    /**
     * The info adapter is resolved before the function, anew on every call.
     */
    @Override
    public CompatibilityChecker get() {
        return provideCompatibilityChecker(this.module, (InfoHttpAdapter) this.infoHttpAdapterProvider.get(), (si.l_2) this.functionProvider.get());
    }

    /**
     * Both providers share one type, so passing them in the wrong order compiles and fails only at
     * the cast in get().
     */
    public static CompatibilityServiceFactory create(SdkModule module, ai.a_2 infoHttpAdapterProvider, ai.a_2 functionProvider) {
        return new CompatibilityServiceFactory(module, infoHttpAdapterProvider, functionProvider);
    }

    public static CompatibilityChecker provideCompatibilityChecker(SdkModule instance, InfoHttpAdapter infoHttpAdapter, si.l_2 function) {
        return (CompatibilityChecker) Mh.e_2.c(instance.createCompatibilityChecker(infoHttpAdapter, function));
    }

    public CompatibilityServiceFactory(SdkModule module, ai.a_2 infoHttpAdapterProvider, ai.a_2 functionProvider) {
        this.module = module;
        this.infoHttpAdapterProvider = infoHttpAdapterProvider;
        this.functionProvider = functionProvider;
    }
}
