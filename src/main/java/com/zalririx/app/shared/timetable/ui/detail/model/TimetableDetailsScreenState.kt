/*
 * Details screen state, which is exactly one of three variants.
 */
package com.zalririx.app.shared.timetable.ui.detail.model

internal sealed interface TimetableDetailsScreenState {
    data object Loading : TimetableDetailsScreenState
    /**
     * Only this variant carries content: legs in list order plus the summary card.
     */
    data class Data(
        val legs: List<JourneyLegUiModel>,
        val journeyDetailsUiModel: JourneyDetailsCardUiModel,
    ) : TimetableDetailsScreenState
    data object Error : TimetableDetailsScreenState
}
