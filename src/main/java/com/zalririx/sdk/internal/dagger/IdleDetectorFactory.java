/*
 * Builds an IdleAnalyticsMonitor by pulling a Context, a coroutine scope and an
 * IdleDataEventBuilder from three providers and passing them to createIdleAnalyticsMonitor. Each
 * get() repeats the provider calls and the module call.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.idle.IdleAnalyticsMonitor;
import com.zalririx.sdk.internal.services.idle.IdleDataEventBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds IdleAnalyticsMonitor from a Context, an CoroutineScope and an IdleDataEventBuilder.
 */
public final class IdleDetectorFactory implements Factory<IdleAnalyticsMonitor> {
  private final SdkModule component;

  private final Provider contextProvider;

  /**
   * Despite its name, this holds the coroutine scope binding; see the cast in get().
   */
  private final Provider clockProvider;

  /**
   * Must yield an IdleDataEventBuilder, the type that IdleFactory provides.
   */
  private final Provider idleProvider;

  public IdleDetectorFactory(
      SdkModule component,
      Provider contextProvider,
      Provider clockProvider,
      Provider idleProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.idleProvider =
        idleProvider;
  }

  @Override
  public IdleAnalyticsMonitor get() {
    // The value from clockProvider is cast to CoroutineScope. Any other type bound there compiles
    // but throws ClassCastException on the first get().
    return provideIdleDetector(
        component,
        (Context) contextProvider.get(),
        (CoroutineScope) clockProvider.get(),
        (IdleDataEventBuilder) idleProvider.get());
  }

  public static IdleDetectorFactory create(
      SdkModule component,
      Provider contextProvider,
      Provider clockProvider,
      Provider idleProvider) {
    return new IdleDetectorFactory(
        component, contextProvider, clockProvider, idleProvider);
  }

  public static IdleAnalyticsMonitor provideIdleDetector(
      SdkModule instance, Context context, CoroutineScope coroutine, IdleDataEventBuilder builder) {
    // The arguments go in the order context, scope, builder. A null monitor throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createIdleAnalyticsMonitor(context, coroutine, builder));
  }
}
