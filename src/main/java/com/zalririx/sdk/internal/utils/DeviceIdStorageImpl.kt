package com.zalririx.sdk.internal.utils

import android.content.SharedPreferences

internal class DeviceIdStorageImpl(private val sharedPreferences: SharedPreferences) :
    DeviceIdRepository {

    override fun setId(id: String?) {
        sharedPreferences.edit().also { edit ->
            edit.putString(KEY, id)
            // apply writes asynchronously. A null id removes the key, so getId then returns null.
            edit.apply()
        }
    }

    override fun getId(): String? {
        return sharedPreferences.getString(KEY, null)
    }

    companion object {
        private const val KEY = "zalririx-sdk-deviceId"
    }
}
