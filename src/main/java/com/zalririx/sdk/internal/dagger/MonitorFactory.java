/*
 * Gathers nine monitors from their providers and hands them to createTrackingMonitors, which
 * returns the MonitorRegistry. get() calls all nine providers in the order the fields are
 * declared, casts each to the parameter type at that position, then calls the module once.
 * provideMonitor performs only that last step. A provider that throws or yields the wrong type
 * stops get() before the module is called. Since nothing is cached, every get() repeats all ten
 * calls.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.activity.ActivityController;
import com.zalririx.sdk.internal.services.bluetooth.BluetoothMonitor;
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;
import com.zalririx.sdk.internal.services.device.PowerStateMonitor;
import com.zalririx.sdk.internal.services.device.DravaTraMonitor;
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsMonitor;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.position.PositionMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles MonitorRegistry from nine monitors. Each provider is matched to its parameter by
 * position, not by field name: deviceProvider feeds PowerStateMonitor, deviceSettingsProvider
 * LifeCycleMonitor, and deviceInfoProvider DravaTraMonitor.
 */
public final class MonitorFactory implements Factory<MonitorRegistry> {
  private final SdkModule component;

  /**
   * Must yield an ActivityController, the first monitor argument.
   */
  private final Provider activityProvider;

  /**
   * Must yield a ConnectivityMonitor, the second argument.
   */
  private final Provider connectivityProvider;

  /**
   * Must yield a PositionMonitor, the third argument.
   */
  private final Provider positionProvider;

  private final Provider deviceProvider;

  private final Provider deviceSettingsProvider;

  /**
   * Must yield a ClockInfoMonitor, sixth in the argument list.
   */
  private final Provider clockProvider;

  private final Provider deviceInfoProvider;

  /**
   * Must yield an IdleAnalyticsMonitor, the type IdleDetectorFactory provides.
   */
  private final Provider idleProvider;

  /**
   * Must yield a BluetoothMonitor, which is passed last.
   */
  private final Provider bluetoothProvider;

  public MonitorFactory(
      SdkModule component,
      Provider activityProvider,
      Provider connectivityProvider,
      Provider positionProvider,
      Provider deviceProvider,
      Provider deviceSettingsProvider,
      Provider clockProvider,
      Provider deviceInfoProvider,
      Provider idleProvider,
      Provider bluetoothProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.connectivityProvider = connectivityProvider;
    this.positionProvider = positionProvider;
    this.deviceProvider = deviceProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.clockProvider = clockProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.idleProvider = idleProvider;
    this.bluetoothProvider = bluetoothProvider;
  }

  @Override
  public MonitorRegistry get() {
    // Java evaluates these arguments left to right, so the providers run in the listed order.
    // Reordering these lines changes both the call order and which provider fills which parameter
    // type. A mismatch is caught only by the cast at run time.
    return provideMonitor(
        component,
        (ActivityController) activityProvider.get(),
        (ConnectivityMonitor) connectivityProvider.get(),
        (PositionMonitor) positionProvider.get(),
        (PowerStateMonitor) deviceProvider.get(),
        (LifeCycleMonitor) deviceSettingsProvider.get(),
        (ClockInfoMonitor) clockProvider.get(),
        (DravaTraMonitor) deviceInfoProvider.get(),
        (IdleAnalyticsMonitor) idleProvider.get(),
        (BluetoothMonitor) bluetoothProvider.get());
  }

  public static MonitorFactory create(
      SdkModule component,
      Provider activityProvider,
      Provider connectivityProvider,
      Provider positionProvider,
      Provider deviceProvider,
      Provider deviceSettingsProvider,
      Provider clockProvider,
      Provider deviceInfoProvider,
      Provider idleProvider,
      Provider bluetoothProvider) {
    return new MonitorFactory(
        component,
        activityProvider,
        connectivityProvider,
        positionProvider,
        deviceProvider,
        deviceSettingsProvider,
        clockProvider,
        deviceInfoProvider,
        idleProvider,
        bluetoothProvider);
  }

  public static MonitorRegistry provideMonitor(
      SdkModule instance,
      ActivityController activity,
      ConnectivityMonitor connectivity,
      PositionMonitor positon,
      PowerStateMonitor power,
      LifeCycleMonitor lifeCycle,
      ClockInfoMonitor clock,
      DravaTraMonitor tracking,
      IdleAnalyticsMonitor analytics,
      BluetoothMonitor bluetoothMonitor) {
    // The parameter named positon is passed third as the PositionMonitor. A null registry from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.createTrackingMonitors(
            activity,
            connectivity,
            positon,
            power,
            lifeCycle,
            clock,
            tracking,
            analytics,
            bluetoothMonitor));
  }
}
