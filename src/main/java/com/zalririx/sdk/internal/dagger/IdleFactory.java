/*
 * Provides the IdleDataEventBuilder that the module builds from a ServerClock and a
 * DevicePowerState. get() fetches and casts both from their providers. provideIdleDataEventBuilder
 * makes the module call directly for callers that already hold the values.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.os.DevicePowerState;
import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.idle.IdleDataEventBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdleFactory implements Factory<IdleDataEventBuilder> {
  private final SdkModule component;

  /**
   * Must yield a ServerClock; the cast in get() throws ClassCastException on any other type.
   */
  private final Provider servicesProvider;

  /**
   * Must yield a DevicePowerState, which is passed second to the module.
   */
  private final Provider osProvider;

  public IdleFactory(
      SdkModule component, Provider servicesProvider, Provider osProvider) {
    this.component = component;
    this.servicesProvider = servicesProvider;
    this.osProvider = osProvider;
  }

  @Override
  public IdleDataEventBuilder get() {
    return provideIdleDataEventBuilder(
        component, (ServerClock) servicesProvider.get(), (DevicePowerState) osProvider.get());
  }

  public static IdleFactory create(
      SdkModule component, Provider servicesProvider, Provider osProvider) {
    return new IdleFactory(component, servicesProvider, osProvider);
  }

  public static IdleDataEventBuilder provideIdleDataEventBuilder(
      SdkModule instance, ServerClock serverClock, DevicePowerState devicePowerState) {
    // A null builder from the module throws NullPointerException.
    return Preconditions.checkNotNull(
            instance.createIdleAnalyticsDataEventCreator(
                serverClock, devicePowerState));
  }
}
