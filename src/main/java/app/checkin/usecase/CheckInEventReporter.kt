/*
 * Turns one check-in into a CheckInEvent with the mobile screen as its source and the checked-in
 * community id. It also records whether that id differs from the initial one, then hands the event
 * straight to the analytics sender.
 */
package app.checkin.usecase

import analytics.AnalyticsEventSender
import app.analytics.event.CheckInEvent
import app.analytics3.ScreenName
import com.zalririx.common.domain.model.CommunityId

class CheckInEventReporter(
    private val eventTracker: AnalyticsEventSender
) {

    fun reportCheckIn(checkedInCommunityId: String, initialCommunityId: String) {
        // Compared as CommunityId values, so didChangeCommunity follows their equality.
        val isCommunityChanged = CommunityId(checkedInCommunityId) != CommunityId(initialCommunityId)
        val event = CheckInEvent(
            source = ScreenName.MOBILE,
            communityIdValue = checkedInCommunityId,
            didChangeCommunity = isCommunityChanged
        )
        eventTracker.sendEvent(event)
    }

}
