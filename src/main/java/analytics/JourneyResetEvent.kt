package analytics

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName

/**
 * The travel settings reminder pop-over dismissed through its secondary action.
 */
class JourneyResetEvent : AnalyticsEvent {
    override val key = EventName.DISMISS_TRAVEL_SETTINGS_REMINDER

    override val parameters: Map<String, Any> = emptyMap()
}
