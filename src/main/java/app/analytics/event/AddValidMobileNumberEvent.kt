/*
 * Records that a valid mobile number was added, with its country code, or "unknown" when the code
 * is null.
 */
package app.analytics.event

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName
import app.analytics3.EventParameter

data class AddValidMobileNumberEvent(
    val countryCode: String?
) : AnalyticsEvent {

    override val key = EventName.ADD_VALID_MOBILE_NUMBER

    override val parameters = mapOf(EventParameter.COUNTRY.value to (countryCode ?: "unknown"))
}
