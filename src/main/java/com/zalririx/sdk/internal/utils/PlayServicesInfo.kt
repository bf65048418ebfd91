/*
 * Looks up the Google Play services package once at construction and keeps its version code and
 * name. Also forwards fingerprint collection to the given collector as a suspend call.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.zalririx.sdk.internal.services.fingerprint.FingerprintCollector

internal class PlayServicesInfo(
    private val fingerprintProvider: FingerprintCollector,
    context: Context
) {

    suspend fun calculateFingerprint() = fingerprintProvider.collectFingerprints()

    val versionCode: Long
    val versionName: String

    init {
        // Any failure, such as the package not being installed, gives null. The version code then
        // falls back to -1 and the name to NA; a null versionName alone also gives NA.
        val info = try {
            context.packageManager.getPackageInfo("com.google.android.gms", 0)
        } catch (ex: Exception) {
            null
        }
        versionCode = info?.let { PackageInfoCompat.getLongVersionCode(it) } ?: -1
        versionName = info?.versionName ?: "NA"
    }
}
