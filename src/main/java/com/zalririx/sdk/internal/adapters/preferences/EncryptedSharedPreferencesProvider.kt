/*
 * Supplies the tracking service's SharedPreferencesProvider with preferences built by
 * EncryptedSharedPreferences.create when this provider is constructed.
 */
package com.zalririx.sdk.internal.adapters.preferences

import android.content.Context
import android.content.SharedPreferences
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.EncryptedSharedPreferences

internal class EncryptedSharedPreferencesProvider(
    context: Context,
) : SharedPreferencesProvider {
    /**
     * As an override var, this property can be reassigned after construction.
     */
    override var sharedPreferences: SharedPreferences =
        EncryptedSharedPreferences
            .create(context)
}
