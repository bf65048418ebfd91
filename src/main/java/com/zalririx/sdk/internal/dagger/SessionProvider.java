package com.zalririx.sdk.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import results.FlushResults;

/**
 * Provides FlushResults straight from createFlushResults with no other dependencies. Each get()
 * calls the module again.
 */
public final class SessionProvider implements Factory<FlushResults> {
  private final CoreModule component;

  public SessionProvider(CoreModule component) {
    this.component = component;
  }

  @Override
  public FlushResults get() {
    return provideConfig(component);
  }

  public static SessionProvider create(CoreModule component) {
    return new SessionProvider(component);
  }

  public static FlushResults provideConfig(CoreModule instance) {
    return (FlushResults) Preconditions.checkNotNull(instance.createFlushResults());
  }
}
