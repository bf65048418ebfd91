/*
 * Carries one watch-journey event, UPDATE or DONE, with an optional provider status, journey data
 * and tracker id that all default to null.
 */
package journey.watch

import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.TrackerId
import com.zalririx.sdk.api.services.HistoricalDataProvider

data class WatchJourneyResult(
    val type: WatchAction,
    val status: HistoricalDataProvider.Status? = null,
    val journey: JourneyData? = null,
    val trackerId: TrackerId? = null
) {
    enum class WatchAction {
        UPDATE,
        DONE
    }
}
