/*
 * Screen analytics event for a view of travel settings; it reports the screen it was built with as
 * its screen name, and equality, hashing and toString depend only on that source screen.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

class ViewTravelSettingsEvent(private val source: ScreenName) : ScreenEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewTravelSettingsEvent) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "ViewTravelSettingsEvent(source=$source)"
    }

    override val key: EventName
        get() = EventName.VIEW_TRAVEL_SETTINGS
    override val screenName: ScreenName
        get() = source
}
