/*
 * Offers the flow both as a Factory and through the static provideConfig; it is the same raw type
 * that SessionFactory reads from its provider.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Provides MutableSharedFlow straight from createFlushResults with no other dependencies. Each get()
 * calls the module again.
 */
public final class SessionProvider implements Factory<MutableSharedFlow> {
  private final SdkModule component;

  public SessionProvider(SdkModule component) {
    this.component = component;
  }

  @Override
  public MutableSharedFlow get() {
    return provideConfig(component);
  }

  public static SessionProvider create(SdkModule component) {
    return new SessionProvider(component);
  }

  public static MutableSharedFlow provideConfig(SdkModule instance) {
    // The result of checkNotNull is cast back to MutableSharedFlow before it is returned. A null
    // flow throws NullPointerException.
    return (MutableSharedFlow) Preconditions.checkNotNull(instance.createFlushResults());
  }
}
