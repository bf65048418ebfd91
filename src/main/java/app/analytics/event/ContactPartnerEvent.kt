/*
 * Records contact with a partner, sending its id, or "unknown" when the id is null.
 */
package app.analytics.event

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName
import app.analytics3.EventParameter

data class ContactPartnerEvent(
    val partnerId: String?
) : AnalyticsEvent {

    override val key = EventName.CONTACT_PARTNER

    override val parameters = mapOf(EventParameter.PARTNER.value to (partnerId ?: "unknown"))
}
