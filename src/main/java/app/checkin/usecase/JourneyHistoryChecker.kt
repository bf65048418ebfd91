/*
 * Sends a first-check-in analytics event when the user's journey history is empty. Once the
 * CacheStore flag is set, later calls return early. Otherwise the first journey page is loaded
 * through a callback wrapped as a suspend call, and an empty successful result sends the event and
 * sets the flag.
 */
package app.checkin.usecase

import analytics.AnalyticsEventSender
import app.analytics.event.FirstCheckInEvent
import app.analytics3.ScreenName
import app.mapping.JourneyHistoryRepository
import app.ui.ext.resumeSafely
import app.result.Result as ApiResult
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import history.prefs.CacheStore
import kotlinx.coroutines.suspendCancellableCoroutine

class JourneyHistoryChecker(
    private val journeyHistoryRepository: JourneyHistoryRepository,
    private val loggingRepository: CacheStore,
    private val eventTracker: AnalyticsEventSender
) {

    suspend fun logIfNoJourneys(communityId: String) {
        if (isLoggingAllowed()) {
            return
        }

        if (hasNoJourneys()) {
            sendLoggingEvent(communityId)
        }
    }

    private suspend fun hasNoJourneys() =
        fetchFirstPage(journeyHistoryRepository).isEmptyResult()

    private suspend fun fetchFirstPage(journeyHistoryRepository: JourneyHistoryRepository): ApiResult {
        // Suspends until the repository's onResult callback fires, then resumes with that result.
        return suspendCancellableCoroutine { continuation ->
            journeyHistoryRepository.loadJourneys(
                nextPage = Page.first(1),
                onResult = { continuation.resumeSafely(it) }
            )
        }
    }

    private fun ApiResult.isEmptyResult(): Boolean {
        if (this is ApiResult.Success) {
            // A null Success response counts as empty, but any non-Success result returns false,
            // so a failed load never sends the event.
            val items = (response as PagedContainer<*>?)?.items ?: emptyList()
            if (items.isEmpty()) {
                return true
            }
        }
        return false
    }

    private suspend fun isLoggingAllowed() = loggingRepository.isHistoryFetched()

    private suspend fun sendLoggingEvent(communityId: String) {
        val event = FirstCheckInEvent(
            ScreenName.MOBILE,
            communityId
        )
        eventTracker.sendEvent(event)
        // The flag is set only after sendEvent returns, so if sending throws, the next call checks
        // the history again.
        loggingRepository.markHistoryFetched()
    }
}
