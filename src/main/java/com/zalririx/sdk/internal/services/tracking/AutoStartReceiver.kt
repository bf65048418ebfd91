/*
 * Handles the app-update broadcast. When the package-replaced action arrives and the SDK's app
 * name is already stored in preferences, it brings the SDK instance back up.
 */
package com.zalririx.sdk.internal.services.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage

internal class AutoStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // The same preferences that the SDK component stores its parameters in.
            val sharedPreferencesProvider = SharedPreferencesAdapter(context)

            // If the app-name key is absent, the broadcast is ignored and no SDK instance is
            // created.
            if (sharedPreferencesProvider.sharedPreferences.contains(SharedPreferencesZalririxSdkParametersStorage.ZALRIRIX_APP_NAME)) {
                // The application context is passed so the SDK does not keep the receiver's
                // short-lived context.
                ZalririxSdkFactory.getOrCreate(context.applicationContext)
            }
        }
    }
}
