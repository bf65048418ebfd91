package com.zalririx.sdk.internal.dagger;

/**
 * Depends on nothing but the module. Each get() calls createSdkScope again, yielding the Oj.M_2
 * that other factories take as logger.
 */
public final class LoggerFactory implements dagger.internal.Factory<Oj.M_2> {
    private final CoreModule module;

    @Override
    public Oj.M_2 get() {
        return provideLogger(module);
    }

    public static LoggerFactory create(CoreModule module) {
        return new LoggerFactory(module);
    }

    public LoggerFactory(CoreModule module) {
        this.module = module;
    }

    public static Oj.M_2 provideLogger(CoreModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSdkScope());
    }
}
