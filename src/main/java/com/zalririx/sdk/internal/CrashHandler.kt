/*
 * Handles uncaught exceptions by publishing a CRASHED lifecycle event, cancelling the notification
 * with id 10101 and finishing every app task. It then hands the exception to the previously
 * installed handler, if any, and exits the process. lastException keeps the same throwable, or one
 * directly caused by it, from running this sequence twice.
 */
package com.zalririx.sdk.internal

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.clock.ClockSource2
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class CrashHandler(
    private val context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) :
    Thread.UncaughtExceptionHandler {

    /**
     * Holds the first exception handled. A later delivery of that same object, or of an exception
     * whose direct cause is it, is ignored.
     */
    private var lastException: Throwable? = null

    companion object {
        private val REPORT_DELAY_MILLIS =
            TimeUnit.SECONDS.toMillis(2)
    }

    /**
     * Builds the SDK component if needed and publishes the event stamped with device time. Any
     * failure is only logged so that the crash sequence still continues.
     */
    private fun reportCrash() {
        try {
            SdkComponentHolder
                .getOrCreateComponent(context)
                .eventPublisher().publishEvent(
                    LifeCycleEvent(
                        LifeCycleEvent.LifeCycleState.CRASHED,
                        ServerClockTime(
                            ClockSource2.DEVICE_TIME,
                            Instant.now()
                        )
                    )
                )
        } catch (throwable: Throwable) {
            Log.e("UncaughtHandler", throwable.message, throwable)
        }
    }

    var notification: Notification? = null

    fun cancelNotification(context: Context){
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(10101)
    }

    fun finishAppTasks(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Each task of this app is finished and removed from the recent-tasks list.
        val appTasks = am.appTasks
        for (task in appTasks) {
            task.finishAndRemoveTask()
        }
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // with makes the tag string the receiver, so this inside the block is the log tag.
        with("UncaughtHandler") {
            if (lastException != null && (ex === lastException || ex.cause === lastException)) {
                Log.i(this, "Reentrant exception, ignoring", ex)
                return
            }
            lastException = ex

            android.util.Log.e(this, "Unhandled exception thrown, app will be killed.", ex)

            // Order matters: the event is published and the UI cleaned up before the default
            // handler runs, since that handler may itself end the process. exitProcess(0) ends it
            // otherwise.
            reportCrash()
            cancelNotification(context)
            finishAppTasks(context)

            defaultHandler?.uncaughtException(thread, ex)
            exitProcess(0)
        }
    }
}
