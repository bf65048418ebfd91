/*
 * Records a ticket view tagged with its source screen; the companion keeps a ready instance for
 * the notification screen.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class ViewTicketEvent(
    val source: ScreenName
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.VIEW_TICKET

    companion object ViewTicketFactory {
        val notification = ViewTicketEvent(ScreenName.NOTIFICATION)
    }
}
