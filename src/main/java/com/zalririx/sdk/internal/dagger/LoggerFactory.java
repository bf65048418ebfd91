package com.zalririx.sdk.internal.dagger;

/**
 * Depends on nothing but the module. Each get() calls createSdkScope again, yielding the kotlinx.coroutines.CoroutineScope
 * that other factories take as logger.
 */
public final class LoggerFactory implements dagger.internal.Factory<kotlinx.coroutines.CoroutineScope> {
    private final CoreModule module;

    @Override
    public kotlinx.coroutines.CoroutineScope get() {
        return provideLogger(module);
    }

    public static LoggerFactory create(CoreModule module) {
        return new LoggerFactory(module);
    }

    public LoggerFactory(CoreModule module) {
        this.module = module;
    }

    public static kotlinx.coroutines.CoroutineScope provideLogger(CoreModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSdkScope());
    }
}
