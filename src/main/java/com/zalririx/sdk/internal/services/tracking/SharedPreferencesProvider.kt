/*
 * Abstracts where SharedPreferences come from, so callers depend only on this interface.
 */
package com.zalririx.sdk.internal.services.tracking

import android.content.Context
import android.content.SharedPreferences
import com.zalririx.sdk.internal.adapters.preferences.EncryptedSharedPreferencesProvider

/**
 *  A provider for SharedPreferences.
 */
internal interface SharedPreferencesProvider {
    val sharedPreferences: SharedPreferences
}

/**
 * Default factory that hands back the encrypted provider built on the given context.
 */
internal fun defaultSharedPreferencesProvider(context: Context): SharedPreferencesProvider =
    EncryptedSharedPreferencesProvider(context)
