/*
 * Persists the device id as a string in the given SharedPreferences under one fixed key.
 */
package com.zalririx.sdk.internal.utils

import android.content.SharedPreferences

internal class DeviceIdRepositorySharedPreferences(
    private val sharedPreferences: SharedPreferences
) : DeviceIdRepository {

    override var id: String?
        get() = sharedPreferences.getString(KEY_SH_DEVICE, null)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(KEY_SH_DEVICE, value)
            // apply updates memory at once and writes to disk in the background.
            editor.apply()
        }

    companion object {
        const val KEY_SH_DEVICE =
            "zalririx-sdk-deviceId"
    }
}
