/*
 * Supplies a JourneyStateHolder from ServiceModule.provideJourneyStateInformer, which takes no
 * arguments, so the module is the only input.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.state.JourneyStateHolder;

public final class StateStoreFactory implements dagger.internal.Factory<JourneyStateHolder> {
    private final ServiceModule module;

    @Override
    public JourneyStateHolder get() {
        return provideStateStore(module);
    }

    public static StateStoreFactory create(ServiceModule module) {
        return new StateStoreFactory(module);
    }

    public StateStoreFactory(ServiceModule module) {
        this.module = module;
    }

    public static JourneyStateHolder provideStateStore(ServiceModule module) {
        // Each get() asks the module again, and a null result makes checkNotNullFromProvides throw
        // a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideJourneyStateInformer());
    }
}
