/*
 * Forwards events and bare event keys unchanged to the supplied AnalyticsService, adding no logic
 * of its own.
 */
package analytics

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName

class AnalyticsEventSender(private val analyticsService: AnalyticsService) {

    fun sendEvent(event: AnalyticsEvent) {
        analyticsService.sendEvent(event)
    }

    fun trackKey(
        analyticsKey: EventName,
    ) {
        analyticsService.trackKey(analyticsKey)
    }
}
