/*
 * Records a check-out tagged with the screen it came from; the companion keeps a ready instance
 * for the notification screen.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class CheckOutEvent(
    val source: ScreenName
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.CHECK_OUT

    companion object CheckOutFactory {
        val notification = CheckOutEvent(ScreenName.NOTIFICATION)
    }
}
