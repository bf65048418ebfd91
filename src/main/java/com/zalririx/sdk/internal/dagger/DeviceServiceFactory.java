package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.device.DravaTraMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DravaTraMonitor built from the ServerClock of servicesProvider. No instance is
 * kept, so each get() returns whatever the module creates on that call.
 */
public final class DeviceServiceFactory implements Factory<DravaTraMonitor> {
  private final SdkModule component;

  private final Provider servicesProvider;

  public DeviceServiceFactory(SdkModule component, Provider servicesProvider) {
    this.component = component;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public DravaTraMonitor get() {
    return provideDravaTraMonitor(component, (ServerClock) servicesProvider.get());
  }

  public static DeviceServiceFactory create(SdkModule component, Provider servicesProvider) {
    return new DeviceServiceFactory(component, servicesProvider);
  }

  public static DravaTraMonitor provideDravaTraMonitor(
      SdkModule instance, ServerClock service) {
    return Preconditions.checkNotNull(instance.createDravaTraMonitor(service));
  }
}
