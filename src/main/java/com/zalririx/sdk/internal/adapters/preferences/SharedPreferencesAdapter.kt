package com.zalririx.sdk.internal.adapters.preferences

import android.content.Context
import android.content.SharedPreferences
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.EncryptedPrefsProvider

internal class SharedPreferencesAdapter(context: Context) : SharedPreferencesProvider {

    /**
     * Resolved once at construction, so every sharedPreferences read returns this same instance.
     */
    private val preferences = EncryptedPrefsProvider.getEncryptedPreferences(context)

    override val sharedPreferences: SharedPreferences
        get() = preferences
}
