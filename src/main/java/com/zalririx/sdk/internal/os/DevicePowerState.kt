/*
 * Reads the app's power-related state from the platform services: standby bucket, location
 * power-save mode, doze idle, battery-optimization exemption, interactivity and keyguard lock. The
 * three system services are looked up once at construction, and every getter queries them again on
 * each call rather than caching a value. The two name getters turn integer constants into readable
 * labels for logging or reporting.
 */
package com.zalririx.sdk.internal.os

import android.app.KeyguardManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.PowerManager

internal class DevicePowerState(private val context: Context) {

    /**
     * The casts require the context to return each service; if one comes back null, the cast
     * throws and construction fails.
     */
    private val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val keyguardManager: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    private val usageStatsManager: UsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    fun getStandbyBucketName(): String = usageStatsManager.appStandbyBucket.toStandbyBucketName()
    fun getLocationPowerSaveModeName(): String = powerManager.locationPowerSaveMode.toPowerSaveModeName()

    /**
     * Any value not matched below is returned as its decimal text rather than a name, so a caller
     * still gets something printable.
     */
    private fun Int.toStandbyBucketName(): String = when (this) {
        UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "STANDBY_BUCKET_RESTRICTED"
        UsageStatsManager.STANDBY_BUCKET_RARE -> "STANDBY_BUCKET_RARE"
        UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "STANDBY_BUCKET_FREQUENT"
        UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "STANDBY_BUCKET_WORKING_SET"
        UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "STANDBY_BUCKET_ACTIVE"
        else -> toString()
    }

    /**
     * Uses the same decimal fallback; these labels drop the LOCATION_MODE_ prefix, while the
     * bucket labels keep their full constant names.
     */
    private fun Int.toPowerSaveModeName(): String = when (this) {
        PowerManager.LOCATION_MODE_NO_CHANGE -> "NO_CHANGE"
        PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "GPS_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "ALL_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "FOREGROUND_ONLY"
        PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
        else -> toString()
    }

    fun isDeviceIdleMode(): Boolean = powerManager.isDeviceIdleMode
    /**
     * Checks the exemption for this app's own package name only.
     */
    fun isIgnoringBatteryOptimizations(): Boolean = powerManager.isIgnoringBatteryOptimizations(context.packageName)
    fun isInteractive(): Boolean = powerManager.isInteractive
    fun isKeyguardLocked(): Boolean = keyguardManager.isKeyguardLocked
}
