/*
 * Records the community station selector being viewed, with whether region coverage is single or
 * multiple.
 */
package app.analytics.event

import app.analytics3.AnalyticsEvent
import app.analytics3.EventName
import app.analytics3.EventParameter

data class ViewCommunityStationSelectorEvent(
    val regionCoverage: RegionCoverage
) : AnalyticsEvent {

    /**
     * Each value carries the lowercase text sent as the region coverage parameter.
     */
    enum class RegionCoverage(val value: String) {
        MULTIPLE("multiple"),
        SINGLE("single"),
    }

    override val key = EventName.VIEW_COMMUNITY_STATION_SELECTOR

    override val parameters = mapOf(EventParameter.REGION_COVERAGE.value to regionCoverage.value)

    /**
     * Two shared instances cover both coverage values.
     */
    companion object ViewCommunityStationSelectorFactory {
        val multiple = ViewCommunityStationSelectorEvent(RegionCoverage.MULTIPLE)

        val single = ViewCommunityStationSelectorEvent(RegionCoverage.SINGLE)
    }
}
