package com.zalririx.sdk.internal.utils

import android.content.SharedPreferences

internal class DeviceIdStorageImpl(private val sharedPreferences: SharedPreferences) :
    DeviceIdRepository {

    override var id: String?
        get() = sharedPreferences.getString(KEY, null)
        set(id) {
            sharedPreferences.edit().also { edit ->
                edit.putString(KEY, id)
                // apply writes asynchronously. A null id removes the key, so the getter then
                // returns null.
                edit.apply()
            }
        }

    companion object {
        private const val KEY = "zalririx-sdk-deviceId"
    }
}
