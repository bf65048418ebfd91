/*
 * Adapts ServiceModule.provideActivityService to Dagger's Factory contract. A component builds one
 * instance from the module and two holders. Each get() reads a Context and a ServerClock from
 * those holders and passes both values to the module.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.activity.ActivityController;

/**
 * Supplies an ActivityController from ServiceModule.provideActivityService. It keeps no instance,
 * so every get() call asks the module again.
 */
public final class ActivityControllerFactory implements dagger.internal.Factory<ActivityController> {
    private final ServiceModule module;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<ServerClock> serviceConfig;

    @Override
    public ActivityController get() {
        return provideActivityController(module, context.get(), serviceConfig.get());
    }

    public static ActivityControllerFactory create(
            ServiceModule module,
            javax.inject.Provider<Context> context,
            javax.inject.Provider<ServerClock> serviceConfig) {
        return new ActivityControllerFactory(module, context, serviceConfig);
    }

    /**
     * This static entry lets a caller that already holds the Context and ServerClock skip the
     * holders. checkNotNullFromProvides throws a NullPointerException if the module returns null,
     * so get() never hands out null.
     */
    public static ActivityController provideActivityController(
            ServiceModule module, Context context, ServerClock serviceConfig) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideActivityService(context, serviceConfig));
    }

    public ActivityControllerFactory(
            ServiceModule module,
            javax.inject.Provider<Context> context,
            javax.inject.Provider<ServerClock> serviceConfig) {
        this.module = module;
        this.context = context;
        this.serviceConfig = serviceConfig;
    }
}
