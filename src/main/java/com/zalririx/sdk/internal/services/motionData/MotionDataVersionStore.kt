/*
 * Keeps a motion-data version marker in SharedPreferences on the IO dispatcher: loadSamples writes
 * the current version, uploadSamples checks for it, and deleteSamples removes it.
 */
package com.zalririx.sdk.internal.services.motionData

import android.content.SharedPreferences
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.withContext

internal class MotionDataVersionStore(
    private val preferences: SharedPreferences,
    private val dispatcherProvider: DispatcherProvider
) : MotionDataApi {

    private val versionKey = "current_motion_data_version"

    override suspend fun loadSamples() {
        withContext(dispatcherProvider.io()) {
            // commit writes synchronously, so the marker is stored before this call returns.
            preferences.edit().putString(versionKey, MOTION_DATA_VERSION).commit()
        }
    }

    override suspend fun uploadSamples(): Boolean {
        return withContext(dispatcherProvider.io()) {
            // A missing key reads as null, so this is false before loadSamples or after
            // deleteSamples.
            preferences.getString(versionKey, null) == MOTION_DATA_VERSION
        }
    }

    override suspend fun deleteSamples() {
        withContext(dispatcherProvider.io()) {
            preferences.edit().remove(versionKey).commit()
        }
    }

    private val MOTION_DATA_VERSION = "0.0.5"
}
