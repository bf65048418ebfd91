/*
 * Records a first check-in, sending the source screen and the current community id as parameters.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.EventParameter
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class FirstCheckInEvent(
    val source: ScreenName,
    val communityIdValue: String
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.FIRST_CHECK_IN

    /**
     * screenName returns the constructor's source unchanged, so the source parameter is that
     * screen's value.
     */
    override val parameters = mapOf(
        EventParameter.SOURCE.value to screenName.value,
        EventParameter.CURRENT_COMMUNITY.value to communityIdValue
    )
}
