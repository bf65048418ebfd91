/*
 * Runs a one-shot wall-clock alarm that calls the callback after a set interval. `resetTimer`
 * cancels any pending alarm and schedules a new one. The constructor registers a receiver for a
 * per-instance random action, so instances do not hear each other's broadcasts. Call
 * `setIntervalMillis` before `resetTimer`. After `stop`, the receiver is gone and timeouts no
 * longer reach the callback.
 */
package com.zalririx.sdk.internal.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

class ResettableTimer(
  private val context: Context,
  private val timerName: String,
  private val callback: TimerCallback
) {

  private val intentAction = "com.zalririx.broadcast.RESETTABLE_TIMER" + Random().nextLong()
  private var pendingIntent: PendingIntent? = null
  private var alarmManager: AlarmManager? = null
  /**
   * A value of -1 marks the interval as unset. Scheduling throws until a positive value is set.
   */
  private var intervalMillis: Long = -1
  private val registered: AtomicBoolean = AtomicBoolean(false)
  private var receiver: TimerReceiver? = null

  init {
    receiver = TimerReceiver()
    ContextCompat.registerReceiver(
      context,
      receiver as TimerReceiver,
      IntentFilter(intentAction),
      4)
    registered.set(true)

    Log.d(TAG, "ResettableTimer: $timerName intentAction: $intentAction")
  }

  fun setIntervalMillis(intervalMillis: Long) {
    this.intervalMillis = intervalMillis
  }

  private fun cancelAlarm() {
    pendingIntent?.let {
      it.cancel()
      alarmManager?.cancel(it)
      pendingIntent = null
    }
  }

  private fun scheduleAlarm() {
    if (intervalMillis <= 0) {
      throw IllegalStateException("A position interval must be set");
    }

    if (alarmManager == null) {
      alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    val intent = Intent(intentAction)
    // The same action and request code return the same PendingIntent, updated in place, so each
    // instance has at most one alarm.
    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    // Example: with an interval of 30000, the alarm fires about 30 s from now by wall clock. The
    // alarm does not repeat, so every cycle needs another `resetTimer`.
    alarmManager?.set(
      AlarmManager.RTC,
      Calendar.getInstance().timeInMillis + intervalMillis,
      pendingIntent
    )

    this.pendingIntent = pendingIntent
  }

  fun resetTimer() {
    Log.d(TAG, "ResettableTimer: $timerName intentAction: $intentAction.resetTimer()")
    // Cancelling first keeps only one alarm pending.
    cancelAlarm()
    scheduleAlarm()
  }

  /**
   * Stop the timer and disable the broadcast receiver.
   */
  fun stop() {
    Log.d(TAG, "ResettableTimer: $timerName intentAction: $intentAction.stop()")
    cancelAlarm()
    receiver?.let {
      // The compare-and-set makes the unregister happen at most once, even if `stop` is called
      // repeatedly.
      if (registered.compareAndSet(true, false)) {
        try {
          context.unregisterReceiver(it)
        } catch (e: IllegalArgumentException) {
          Log.d(TAG, "Already unregistered")
        }
      }
      receiver = null
    }
  }

  private inner class TimerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // By default this runs on the main thread.
      callback.onTimeout()
    }

    override fun toString(): String {
      return "TimerBroadcastReceiver"
    }
  }

  interface TimerCallback {
    fun onTimeout()
  }

  companion object {
    private val TAG = ResettableTimer::class.java.simpleName
  }
}
