/*
 * Journey history content: list items, two paging flags, and a nullable pending navigation.
 */
package com.zalririx.history.ui.journey.model

import unnamed.JourneyHistoryNavigation

internal data class JourneyHistoryUiModel(
    val journeys: List<JourneyHistoryScreenItem>,
    val canLoadMore: Boolean,
    val isLoadingMore: Boolean,
    val pendingNavigation: JourneyHistoryNavigation?,
)
