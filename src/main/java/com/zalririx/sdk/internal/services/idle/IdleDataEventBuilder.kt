/*
 * Builds an idleAnalytics data event stamped with server time. Its custom JSON records the
 * observer type, the shortened intent action and a snapshot of the device's idle, battery,
 * interactive and keyguard state.
 */
package com.zalririx.sdk.internal.services.idle

import android.os.Build
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.os.DevicePowerState
import com.zalririx.sdk.internal.services.ServerClock
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal open class IdleDataEventBuilder(
	private val serverClock: ServerClock,
	private val androidManager: DevicePowerState
) {
	fun buildEvent(
		observerType: String,
		intentAction: String?
	): DataEvent {

		val customData = buildJsonObject {
			put("observerType", observerType)
			put("intentAction", stripIntentPrefix(intentAction))
			put("deviceIdleMode", androidManager.isDeviceIdleMode())
			put("ignoringBatteryOptimizations", androidManager.isIgnoringBatteryOptimizations())
			put("interactive", androidManager.isInteractive())
			put("keyguardLocked", androidManager.isKeyguardLocked())

			// Location power-save mode and standby bucket are added only on API 28 and later, so
			// events from older devices lack these two keys.
			if (isSdkAtLeast28()) {
				put("locationPowerSaveMode", androidManager.getLocationPowerSaveModeName())
				put("appStandbyBucket", androidManager.getStandbyBucketName())
			}
		}
		return DataEvent(
			"idleAnalytics",
			customData,
			TrackingEventSource.APP,
			serverClock.currentTime()
		)
	}

	/**
	 * For example, android.intent.action.SCREEN_OFF becomes SCREEN_OFF, while a null action stays
	 * null and is written as JSON null.
	 */
	private fun stripIntentPrefix(value: String?) =
		value?.removePrefix("android.intent.action.")?.removePrefix("android.os.action.")

	companion object {
		fun isSdkAtLeast28(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
	}
}
