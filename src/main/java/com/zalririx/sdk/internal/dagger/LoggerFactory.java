package com.zalririx.sdk.internal.dagger;

/**
 * Depends on nothing but the module. Each get() calls createSdkScope again, yielding the kotlinx.coroutines.CoroutineScope
 * that other factories take as logger.
 */
public final class LoggerFactory implements dagger.internal.Factory<kotlinx.coroutines.CoroutineScope> {
    private final SdkModule module;

    @Override
    public kotlinx.coroutines.CoroutineScope get() {
        return provideLogger(module);
    }

    public static LoggerFactory create(SdkModule module) {
        return new LoggerFactory(module);
    }

    public LoggerFactory(SdkModule module) {
        this.module = module;
    }

    public static kotlinx.coroutines.CoroutineScope provideLogger(SdkModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSdkScope());
    }
}
