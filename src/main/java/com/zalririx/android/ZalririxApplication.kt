package com.zalririx.android

import app.component2.BaseApplication
import app.logging.MaskingLogTree
import app.notification2.JourneyNotifier
import sdkconfig.SdkConfig
import notification.SdkWarningsObserver as SdkWarningsLifecycleObserver
import app.buildconfig.BuildConfigProvider
import androidx.work.Configuration
import android.util.Log
import com.google.android.gms.maps.MapsInitializer
import timber.log.Timber
import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject

class ZalririxApplication : BaseApplication(), Configuration.Provider, SdkConfig {
    /**
     * Reading this before injection throws, because it returns the lateinit zalririxNotification.
     */
    override val notification: Notification
        get() = zalririxNotification

    @Inject
    lateinit var zalririxNotification: Notification

    @Inject
    lateinit var applicationModule: JourneyNotifier

    @Inject
    internal lateinit var releaseLogger: MaskingLogTree

    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    @Inject
    lateinit var sdkWarningsLifecycleObserver: dagger.Lazy<SdkWarningsLifecycleObserver>

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    override fun onCreate() {
        // onApplicationCreate runs before super.onCreate() and onApplicationPostCreate runs last,
        // so the measured start covers everything done in onCreate, including the base class work.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        // releaseLogger is lateinit, so it must be injected by this point or this read throws. It
        // is planted before MapsInitializer runs so that anything logged during initialization goes
        // through it.
        Timber.plant(releaseLogger)
        MapsInitializer.initialize(this)
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(sdkWarningsLifecycleObserver.get())
        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun createServiceNotification(): Notification = super.createServiceNotification()

    override val workManagerConfiguration: Configuration
        get() {
            return Configuration.Builder()
                .apply {
                    // Debug logging is applied only in debug builds. Release builds keep the
                    // builder's defaults.
                    if (buildConfigProvider.isDebug()) {
                        setMinimumLoggingLevel(Log.DEBUG)
                    }
                }.build()
        }
}
