package com.zalririx.sdk.internal.services.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalririx.sdk.api.services.tracking.TrackingMode
import com.zalririx.sdk.internal.ComponentFactory
import com.zalririx.sdk.internal.SdkInitializer
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage

/**
 * Restarts the SDK after an app update, but only if SDK parameters were stored before the update.
 */
internal class AutoStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Reacts only to this app's own package being replaced. A null intent or any other action
        // does nothing.
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            val sdkInitializer = SdkInitializer.instance

            // Reuses the instances already held by ComponentFactory. Missing ones are created and
            // cached, so later lookups share the same storage.
            val sharedPreferencesProvider = ComponentFactory.sharedPreferencesProvider ?: defaultSharedPreferencesProvider(context).also {
                ComponentFactory.sharedPreferencesProvider = it
            }

            val sharedPreferencesStorage = ComponentFactory.sharedPreferencesStorage ?: SharedPreferencesZalririxSdkParametersStorage(sharedPreferencesProvider.sharedPreferences).also {
                ComponentFactory.sharedPreferencesStorage = it
            }

            // With no stored parameters, the SDK is not started.
            if (sharedPreferencesStorage.hasStoredParameters()) {
                sdkInitializer.start(context.applicationContext, null, TrackingMode.LEGACY)
            }
        }
    }
}
