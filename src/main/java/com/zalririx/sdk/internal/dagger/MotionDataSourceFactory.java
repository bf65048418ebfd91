/*
 * Supplies the MotionDataProcessor2 binding. get() resolves a SensorDataCollector, the type
 * MotionSensorFactory supplies, and the ServerClock, then calls the static
 * provideMotionDataProcessor, which delegates to SdkModule.createSensorDataFeatureProcessor.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor2;
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector;

/**
 * Supplies a MotionDataProcessor2 from SdkModule.createIdleAnalyticsDataEventCreator, fed by a
 * SensorDataCollector and a ServerClock.
 */
public final class MotionDataSourceFactory implements dagger.internal.Factory<MotionDataProcessor2> {
  private final SdkModule module;

  private final javax.inject.Provider<SensorDataCollector> motionSensorProvider;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  @Override
  public MotionDataProcessor2 get() {
    // The collector is resolved before the clock, and both are read again on each call.
    return provideMotionDataProcessor(module, motionSensorProvider.get(), serverClockProvider.get());
  }

  public static MotionDataSourceFactory create(SdkModule module,
      javax.inject.Provider<SensorDataCollector> motionSensorProvider,
      javax.inject.Provider<ServerClock> serverClockProvider) {
    return new MotionDataSourceFactory(module, motionSensorProvider, serverClockProvider);
  }

  public static MotionDataProcessor2 provideMotionDataProcessor(SdkModule module,
      SensorDataCollector motionSensor, ServerClock serverClock) {
    // The collector and the clock go to the module in that order, and a null result is rejected
    // with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSensorDataFeatureProcessor(motionSensor, serverClock));
  }

  public MotionDataSourceFactory(SdkModule module,
      javax.inject.Provider<SensorDataCollector> motionSensorProvider,
      javax.inject.Provider<ServerClock> serverClockProvider) {
    this.module = module;
    this.motionSensorProvider = motionSensorProvider;
    this.serverClockProvider = serverClockProvider;
  }
}
