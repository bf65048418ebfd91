/*
 * Records a check-in from a given screen, with the current community and whether it changed.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.EventParameter
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class CheckInEvent(
    val source: ScreenName,
    val communityIdValue: String,
    val didChangeCommunity: Boolean
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.CHECK_IN

    /**
     * The Boolean value makes the inferred map type String to Any, so the flag stays a Boolean
     * rather than text.
     */
    override val parameters = mapOf(
        EventParameter.SOURCE.value to screenName.value,
        EventParameter.CURRENT_COMMUNITY.value to communityIdValue,
        EventParameter.DID_CHANGE_COMMUNITY.value to didChangeCommunity
    )
}
