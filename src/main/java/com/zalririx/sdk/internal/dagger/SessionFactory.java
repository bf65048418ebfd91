package com.zalririx.sdk.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import listeners.FlushResultsListener;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Provides FlushResultsListener. configProvider must yield a MutableSharedFlow; any other type makes
 * get() throw ClassCastException.
 */
public final class SessionFactory implements Factory<FlushResultsListener> {
  private final CoreModule component;

  private final Provider configProvider;

  public SessionFactory(CoreModule component, Provider configProvider) {
    this.component = component;
    this.configProvider = configProvider;
  }

  @Override
  public FlushResultsListener get() {
    return provideSession(component, (MutableSharedFlow) configProvider.get());
  }

  public static SessionFactory create(CoreModule component, Provider configProvider) {
    return new SessionFactory(component, configProvider);
  }

  public static FlushResultsListener provideSession(
      CoreModule instance, MutableSharedFlow results) {
    return (FlushResultsListener)
        Preconditions.checkNotNull(
            instance.createFlushResultsListener(results));
  }
}
