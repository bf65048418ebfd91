/*
 * Keeps at most one monitor per monitor type and routes listeners to those monitors by listener
 * interface. Monitors are registered through addMonitor, which returns the registry so calls can
 * be chained. Listeners passed in bulk are matched against a fixed set of listener interfaces and
 * attached to, or detached from, the monitor of the matching type. Start and stop are forwarded to
 * every registered monitor.
 */
package com.zalririx.sdk.internal.services.monitor

import com.zalririx.sdk.internal.services.activity.ActivityListener
import com.zalririx.sdk.internal.services.bluetooth.BluetoothStatusListener
import com.zalririx.sdk.internal.services.connectivity.ClockInfoListener
import com.zalririx.sdk.internal.services.connectivity.ConnectivityListener
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.device.PowerEventListener
import com.zalririx.sdk.internal.services.device.DravaTraListener
import com.zalririx.sdk.internal.services.position.PositionListener

internal class MonitorManager : MonitorRegistry {
  /**
   * Keyed by each monitor's own type, so adding a second monitor of the same type replaces the
   * first.
   */
  private val monitors: HashMap<MonitorType, Monitor> = HashMap()

  fun addMonitor(monitor: Monitor): MonitorRegistry {
    monitors[monitor.type] = monitor
    return this
  }

  override fun addListeners(vararg listeners: MonitorListener) {
    updateListeners(true, *listeners)
  }

  override fun removeListeners(vararg listeners: MonitorListener) {
    updateListeners(false, *listeners)
  }

  override fun addListener(monitorType: MonitorType, listener: MonitorListener?) {
    val monitor = monitors[monitorType]
    // A null listener, or a type with no registered monitor, is ignored without error.
    if (listener != null && monitor != null) {
      monitor.addListener(listener)
    }
  }

  override fun removeListener(monitorType: MonitorType, listener: MonitorListener?) {
    val monitor = monitors[monitorType]
    if (listener != null && monitor != null) {
      monitor.removeListener(listener)
    }
  }

  override fun <T : Any> getMonitor(monitorType: MonitorType, monitorOfClass: Class<T>): T? {
    val monitor = monitors[monitorType]
    // Returns null, rather than failing on a cast, when no monitor is registered for the type or
    // when it is not an instance of the requested class.
    return if (monitorOfClass.isInstance(monitor)) monitorOfClass.cast(monitor) else null
  }

  override fun start() {
    // Iteration follows HashMap order, so monitors start and stop in no fixed order.
    monitors.forEach { (_, monitor) -> monitor.start() }
  }

  override fun stop() {
    monitors.forEach { (_, monitor) -> monitor.stop() }
  }

  private fun updateListener(monitorType: MonitorType, isAdd: Boolean, listener: MonitorListener?) {
    if (isAdd) {
      addListener(monitorType, listener)
    } else {
      removeListener(monitorType, listener)
    }
  }

  private fun updateListeners(isAdd: Boolean, vararg listeners: MonitorListener) {
    // Only the first matching branch runs. A listener that implements several of these interfaces
    // is attached to just one monitor, chosen by branch order, and a listener that matches none is
    // skipped.
    listeners.forEach { listener ->
      when (listener) {
        is LifeCycleListener -> {
          updateListener(MonitorType.LIFECYCLE, isAdd, listener)
        }
        is ActivityListener -> {
          updateListener(MonitorType.ACTIVITY, isAdd, listener)
        }
        is ConnectivityListener -> {
          updateListener(MonitorType.CONNECTIVITY, isAdd, listener)
        }
        is PositionListener -> {
          updateListener(MonitorType.POSITION, isAdd, listener)
        }
        is PowerEventListener -> {
          updateListener(MonitorType.POWER, isAdd, listener)
        }
        is ClockInfoListener -> {
          updateListener(MonitorType.CLOCK_INFO, isAdd, listener)
        }
        is DravaTraListener -> {
          updateListener(MonitorType.TRACKING_IDLE, isAdd, listener)
        }
        is BluetoothStatusListener -> {
          updateListener(MonitorType.BLUETOOTH_STATUS, isAdd, listener)
        }
      }
    }
  }
}
