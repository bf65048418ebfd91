/*
 * Provides the SensorDataCollector that MotionDataSourceFactory consumes. get() resolves the
 * ServerClock and then the Context, and the static provideMotionSensor passes them in that order
 * to SdkModule.createSensorDataCollector before the Dagger null check.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector;

/**
 * Supplies a SensorDataCollector from SdkModule.createSensorDataCollector, given a ServerClock
 * and an Android Context.
 */
public final class MotionSensorFactory implements dagger.internal.Factory<SensorDataCollector> {
  private final SdkModule module;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  private final javax.inject.Provider<Context> contextProvider;

  @Override
  public SensorDataCollector get() {
    // Here the clock comes before the context, the reverse of DeviceMonitorFactory and
    // SystemClockFactory. Each static signature keeps its own order, so callers of the static
    // methods must follow each one.
    return provideMotionSensor(module, serverClockProvider.get(), contextProvider.get());
  }

  public static MotionSensorFactory create(SdkModule module,
      javax.inject.Provider<ServerClock> serverClockProvider, javax.inject.Provider<Context> contextProvider) {
    return new MotionSensorFactory(module, serverClockProvider, contextProvider);
  }

  public static SensorDataCollector provideMotionSensor(SdkModule module, ServerClock serverClock,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSensorDataCollector(serverClock, context));
  }

  public MotionSensorFactory(SdkModule module, javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.serverClockProvider = serverClockProvider;
    this.contextProvider = contextProvider;
  }
}
