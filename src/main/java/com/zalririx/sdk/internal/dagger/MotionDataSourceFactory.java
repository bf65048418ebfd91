package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor;
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector;

/**
 * Supplies a MotionDataProcessor from CoreModule.createIdleAnalyticsDataEventCreator, fed by a
 * SensorDataCollector and a ServerClock.
 */
public final class MotionDataSourceFactory implements dagger.internal.Factory<MotionDataProcessor> {
  private final CoreModule module;

  private final javax.inject.Provider<SensorDataCollector> motionSensorProvider;

  private final javax.inject.Provider<ServerClock> environmentProvider;

  @Override
  public MotionDataProcessor get() {
    return provideMotionDataProcessor(module, motionSensorProvider.get(), environmentProvider.get());
  }

  public static MotionDataSourceFactory create(CoreModule module,
      javax.inject.Provider<SensorDataCollector> motionSensorProvider,
      javax.inject.Provider<ServerClock> environmentProvider) {
    return new MotionDataSourceFactory(module, motionSensorProvider, environmentProvider);
  }

  public static MotionDataProcessor provideMotionDataProcessor(CoreModule module,
      SensorDataCollector motionSensor, ServerClock environment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createIdleAnalyticsDataEventCreator(motionSensor, environment));
  }

  public MotionDataSourceFactory(CoreModule module,
      javax.inject.Provider<SensorDataCollector> motionSensorProvider,
      javax.inject.Provider<ServerClock> environmentProvider) {
    this.module = module;
    this.motionSensorProvider = motionSensorProvider;
    this.environmentProvider = environmentProvider;
  }
}
