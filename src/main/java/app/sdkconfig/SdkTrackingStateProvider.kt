/*
 * Returns whatever the tracker repository's startTracking() yields; each call invokes
 * startTracking() again.
 */
package app.sdkconfig

import app.repository.TrackerRepository

class SdkTrackingStateProvider(private val sdkTrackingRepository: TrackerRepository) {
	fun getTrackingStates() = sdkTrackingRepository.startTracking()
}
