/*
 * Supplies a Kotlin Function1 to Dagger as the state change event listener. The SdkModule builds
 * it from a MutableStateFlow, a CoroutineScope, the TelemetryService and an AtomicBoolean, each
 * read from its provider on every get(). The listener is returned untyped, so consumers invoke it
 * without compile-time checks.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.telemetry.TelemetryService;

public final class SdkCoreFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coroutineScopeProvider;
    private final SdkModule module;
    /**
     * Must yield an AtomicBoolean, the type get() casts this value to before passing it on as
     * preferences.
     */
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider telemetryServiceProvider;
    /**
     * Must yield a MutableStateFlow, and the cast in get() does not check its element type.
     */
    private final javax.inject.Provider stateFlowProvider;

    @Override
    public kotlin.jvm.functions.Function1 get() {
        return provideStateChangeEventListener(this.module, (kotlinx.coroutines.flow.MutableStateFlow) this.stateFlowProvider.get(), (kotlinx.coroutines.CoroutineScope) this.coroutineScopeProvider.get(), (TelemetryService) this.telemetryServiceProvider.get(), (java.util.concurrent.atomic.AtomicBoolean) this.preferencesProvider.get());
    }

    /**
     * The parameter order differs from the field order. All four share javax.inject.Provider, so create and the
     * constructor must keep the same order or the casts in get() fail.
     */
    public static SdkCoreFactory create(SdkModule module, javax.inject.Provider stateFlowProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider telemetryServiceProvider, javax.inject.Provider preferencesProvider) {
        return new SdkCoreFactory(module, stateFlowProvider, coroutineScopeProvider, telemetryServiceProvider, preferencesProvider);
    }

    public static kotlin.jvm.functions.Function1 provideStateChangeEventListener(SdkModule instance, kotlinx.coroutines.flow.MutableStateFlow atomicStateFlow, kotlinx.coroutines.CoroutineScope coroutineScope, TelemetryService telemetryService, java.util.concurrent.atomic.AtomicBoolean preferences) {
        // Throws if createStateChangeEventListener returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStateChangeEventListener(atomicStateFlow, coroutineScope, telemetryService, preferences));
    }

    /**
     * Assigns each provider to its field by name, so the order the fields are declared in does not
     * matter, only the parameter order.
     */
    public SdkCoreFactory(SdkModule module, javax.inject.Provider stateFlowProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider telemetryServiceProvider, javax.inject.Provider preferencesProvider) {
        this.module = module;
        this.stateFlowProvider = stateFlowProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.telemetryServiceProvider = telemetryServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }
}
