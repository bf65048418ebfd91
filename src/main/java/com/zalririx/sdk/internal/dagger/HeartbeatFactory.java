/*
 * Provides a HeartbeatScheduler that the module builds from an Android Context and a ServerClock,
 * both fetched fresh from their providers on every get().
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeartbeatFactory implements Factory<HeartbeatScheduler> {
  private final SdkModule component;

  private final Provider contextProvider;

  private final Provider servicesProvider;

  public HeartbeatFactory(
      SdkModule component, Provider contextProvider, Provider servicesProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public HeartbeatScheduler get() {
    // Both providers run before the module is called. A failing or wrongly typed context or clock
    // binding therefore stops here, and the module is never reached.
    return provideHeartbeat(
        component, (Context) contextProvider.get(), (ServerClock) servicesProvider.get());
  }

  public static HeartbeatFactory create(
      SdkModule component, Provider contextProvider, Provider servicesProvider) {
    return new HeartbeatFactory(component, contextProvider, servicesProvider);
  }

  public static HeartbeatScheduler provideHeartbeat(
      SdkModule instance, Context context, ServerClock clock) {
    // A null scheduler from createHeartbeatMonitor throws NullPointerException.
    return Preconditions.checkNotNull(instance.createHeartbeatMonitor(context, clock));
  }
}
