/*
 * Brings the SDK up from a broadcast. createRestartPendingIntent packs an optional Notification
 * into an intent aimed at this receiver, and onReceive later passes the application context and
 * that intent to tryInitSdk. tryInitSdk stops early when an SDK instance already exists or the
 * context is not an Application. Otherwise it fetches or creates the shared component and hands
 * any notification to journey tracking.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.api.ZalririxSdk
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Initializes the SDK when a restart request is broadcast, handing over the service
 * notification carried by the intent, if any.
 */
internal class RestartRequestBroadcastReceiver : BroadcastReceiver() {

    /**
     * Assures the SDK gets initialized when this receiver calls onReceive()
     */
    fun tryInitSdk(context: Context, intent: Intent?) {
        val sdk = ZalririxSdk.getInstance()
        if (null != sdk) {
            // no need to initialize the SDK
            Log.d(TAG, "tryInitSdk() already initialized, will do nothing")
            return
        }
        if (!(context is Application)) {
            // no application context
            Log.d(TAG, "tryInitSdk() requires an Application context")
            return
        }
        val notification: Notification? =
            intent?.getParcelableExtra<Notification>(EXTRA_PARAM_NOTIFICATION)
        val sdkComponent = SdkComponentHolder.getOrCreateComponent(context)
        // Parameters are read here only for the log line below.
        val parameters = sdkComponent.parameters()
        Log.d(TAG,
            "onHandleIntent() init the SDK, appDomain=${parameters.appDomain.value} appName=${parameters.appName.value}")
        // set the given notification on the journey tracking
        if (notification != null) {
            sdkComponent.journeyTracking().setServiceNotification(notification)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceived at: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(System.currentTimeMillis())}")
        // An Exception from initialization is only logged and does not propagate out of onReceive.
        try {
            tryInitSdk(context.applicationContext, intent)
        } catch (e: Exception) {
            Log.d(TAG, "Exception caught while attempting to initialize SDK: ${e.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "RRBroadcastReceiver"
        /**
         * The extra key is built from TAG, so writer and reader share it as long as both use this
         * constant.
         */
        private const val EXTRA_PARAM_NOTIFICATION = "$TAG.NOTIFICATION"

        fun createRestartPendingIntent(context: Context, notification: Notification?): PendingIntent {
            val intent =
                Intent(context, RestartRequestBroadcastReceiver::class.java)
                    .putExtra(EXTRA_PARAM_NOTIFICATION, notification)
            // The fixed request code and FLAG_CANCEL_CURRENT replace any earlier pending intent
            // for this receiver, so only the latest notification is delivered. FLAG_ONE_SHOT lets
            // it fire once, and FLAG_IMMUTABLE stops the sender from filling in the intent.
            return PendingIntent.getBroadcast(
                context,
                6000,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}
