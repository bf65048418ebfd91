/*
 * Runs location tracking as a foreground service and gives in-process clients a binder pointing at
 * the live instance. onCreate binds the instance, loads the SDK, opens an IO scope for runTask and
 * installs a crash handler as the process default. onStartCommand picks the notification, promotes
 * the service to the foreground under id 10101, releases the tracking wake lock and asks to be
 * restarted. onDestroy cancels the scope and the notification, restores the earlier handler and
 * clears the binder.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zalririx.sdk.R
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.CrashHandler
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.services.wakelock.WakeLocks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class TrackingServiceImpl : Service(), TrackingService {

    private val tag = TrackingServiceImpl::class.java.simpleName
    /**
     * Built before setup, so its service is null until onCreate and again after onDestroy.
     */
    private val binder = LocalBinder(null)
    private val channelId = "ZalririxID"
    private var scope: CoroutineScope? = null
    private var crashReporter: CrashHandler? = null
    private var previousUncaughtHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * If the factory returns null, sdk stays uninitialized and reading it throws. The
     * isInitialized check keeps a repeat call from replacing an existing sdk.
     */
    fun ensureSdk(context: Context) {
        if (!this::sdk.isInitialized) {
            ZalririxSdkFactory.getOrCreate(context)?.let { sdk = it }
        }
    }

    lateinit var sdk: ZalririxSdk

    /**
     * Before onCreate the scope is null and the task is dropped; after onDestroy the scope is
     * cancelled.
     */
    override fun runTask(callable: () -> Unit) {
        scope?.launch {
            Log.d(tag, "doBackgroundTask()")
            callable.invoke()
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    lateinit var context: Context

    fun createNotificationBuilder() =
        NotificationCompat.Builder(this, channelId)

    fun createCrashReporter(context: Context, previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?) = CrashHandler(context, previousUncaughtExceptionHandler)

    fun createNotification(): Notification {
        val icon = R.drawable.zalririx_sdk_ic_notification
        val title = getString(R.string.zalririx_sdk_notification_title)
        val message = getString(R.string.zalririx_sdk_notification_message)

        val builder = createNotificationBuilder()
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(message)
            .setOngoing(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)

        // The channel for channelId is registered every time a notification is built here, before
        // it is returned.
        createNotificationChannel(applicationContext)

        return builder.build()
    }

    private fun createNotificationChannel(context: Context) {
        val name = context.getString(R.string.zalririx_sdk_notification_title)
        val channel = NotificationChannel(
            /* id = */ channelId,
            /* name = */ name,
            /* importance = */ NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(tag, "onCreate() hashCode=${hashCode()}")

        binder.service = this
        this.context = applicationContext

        ensureSdk(this.context)

        scope = CoroutineScope(Job() + Dispatchers.IO)

        // Saved so onDestroy can restore it; it is also handed to the crash handler.
        previousUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

        crashReporter = createCrashReporter(context, previousUncaughtHandler)
        Thread.setDefaultUncaughtExceptionHandler(crashReporter)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy() hashCode=${hashCode()}")
        scope?.cancel()

        val notificationService =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Same id that startForeground uses, so this removes the service's own notification.
        notificationService.cancel(10101)
        // Puts back the handler saved in onCreate, which may be null.
        Thread.setDefaultUncaughtExceptionHandler(previousUncaughtHandler)

        binder.service = null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ) = run {
        // a notification passed with the intent wins, then one from the app, then the default one
        val notification: Notification =
            intent?.getParcelableExtra<Notification>("custom_notification") ?: run {
                val factory = applicationContext as? ServiceNotificationFactory
                if (factory != null) factory.createServiceNotification() else createNotification()
            }

        // Updated on every start command, so the crash handler holds the notification currently in
        // use.
        crashReporter?.notification = notification

        Log.d(
            tag,
            "onStartCommand() startId=$startId hashCode=${hashCode()}, hasPermissions=${
                LocationPermissionChecker(
                    this
                ).hasAllLocationPermissions()
            }"
        )
        try {
            when {
                // From Android Q the location foreground type is passed; older versions use the
                // two-argument call.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> startForeground(
                    10101,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
                else -> startForeground(10101, notification)
            }
        } catch (e: Exception) {
            // A failed promotion is only logged; the wake lock is still released and START_STICKY
            // returned.
            Log.e(tag, "onStartCommand() startForeground() failed", e)
        }
        WakeLocks.release("zalririx::tracking")
        // The system may recreate the service with a null intent, which falls through to the app
        // or default notification.
        START_STICKY
    }

    class LocalBinder(var service: TrackingService?) : Binder()
}
