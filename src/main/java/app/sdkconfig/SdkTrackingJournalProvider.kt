/*
 * Returns the tracker repository's observeCheckIn() result directly, adding no transformation.
 */
package app.sdkconfig

import app.repository.TrackerRepository

class SdkTrackingJournalProvider(private val sdkTrackingRepository: TrackerRepository) {
	fun getTrackingJournal() = sdkTrackingRepository.observeCheckIn()
}
