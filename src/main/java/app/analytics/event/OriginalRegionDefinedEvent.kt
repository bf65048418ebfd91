/*
 * Records that an original region was set, with the nearby region count sent as text.
 */
package app.analytics.event

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName
import app.analytics3.EventParameter

data class OriginalRegionDefinedEvent(
    val numberOfRegions: Int?
) : AnalyticsEvent {

    override val key = EventName.ORIGINAL_REGION_DEFINED

    /**
     * A null count becomes the text "null" here, while 3 becomes "3".
     */
    override val parameters = mapOf(EventParameter.NEARBY_REGIONS.value to numberOfRegions.toString())
}
