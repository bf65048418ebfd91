/*
 * Records the start of sign-up, with the button that began it sent as the source parameter.
 */
package app.analytics.event

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName
import app.analytics3.EventParameter

data class BeginSignUpEvent(
    val sourceButton: String
) : AnalyticsEvent {

    override val key = EventName.BEGIN_SIGNUP

    override val parameters: Map<String, Any> = mapOf(EventParameter.SOURCE.value to sourceButton)
}
