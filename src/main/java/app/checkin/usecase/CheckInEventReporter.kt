package app.checkin.usecase

import analytics.AnalyticsEventSender
import app.analytics.event.CheckInEvent
import app.analytics3.ScreenName
import com.zalririx.common.domain.model.CommunityId

class CheckInEventReporter(
    private val eventTracker: AnalyticsEventSender
) {

    fun reportCheckIn(checkedInCommunityId: String, initialCommunityId: String) {
        // Compared through CommunityId.sameValue rather than plain string equality, so
        // communityChanged follows its matching rules.
        val isCommunityChanged = !CommunityId.sameValue(checkedInCommunityId, initialCommunityId)
        val event = CheckInEvent(
            screenName = ScreenName.MOBILE,
            selectedCommunity = checkedInCommunityId,
            communityChanged = isCommunityChanged
        )
        eventTracker.sendEvent(event)
    }

}
