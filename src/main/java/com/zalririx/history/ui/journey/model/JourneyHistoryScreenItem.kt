/*
 * Journey history list items: a text header row, or a journey row keyed by its JourneyId.
 */
package com.zalririx.history.ui.journey.model

import com.zalririx.common.domain.model.JourneyId

internal sealed interface JourneyHistoryScreenItem {
    data class Header(val text: String) : JourneyHistoryScreenItem
    data class Journey(
        val journeyId: JourneyId,
        val row: JourneyHistoryRowData,
    ) : JourneyHistoryScreenItem
}
