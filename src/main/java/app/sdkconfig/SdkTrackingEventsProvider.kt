/*
 * Passes the tracker repository's getTrackerState() result straight through, adding no
 * transformation.
 */
package app.sdkconfig

import app.repository.TrackerRepository

class SdkTrackingEventsProvider(private val sdkTrackingRepository: TrackerRepository) {
	fun getTrackingEvents() = sdkTrackingRepository.getTrackerState()
}
