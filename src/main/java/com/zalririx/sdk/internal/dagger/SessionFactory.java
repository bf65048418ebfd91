/*
 * Turns the MutableSharedFlow from its provider, the type SessionProvider supplies, into the
 * Function1 listener returned by createFlushResultsListener, once per get().
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.functions.Function1;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Provides Function1. configProvider must yield a MutableSharedFlow; any other type makes
 * get() throw ClassCastException.
 */
public final class SessionFactory implements Factory<Function1> {
  private final SdkModule component;

  private final Provider configProvider;

  public SessionFactory(SdkModule component, Provider configProvider) {
    this.component = component;
    this.configProvider = configProvider;
  }

  @Override
  public Function1 get() {
    // Function1 and MutableSharedFlow are used as raw types, so their type arguments are not
    // checked here.
    return provideSession(component, (MutableSharedFlow) configProvider.get());
  }

  public static SessionFactory create(SdkModule component, Provider configProvider) {
    return new SessionFactory(component, configProvider);
  }

  public static Function1 provideSession(
      SdkModule instance, MutableSharedFlow results) {
    // A null listener throws NullPointerException rather than reaching the graph.
    return Preconditions.checkNotNull(
            instance.createFlushResultsListener(results));
  }
}
