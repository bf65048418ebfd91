package com.zalririx.cc.sdk.internal

import com.zalririx.cc.sdk.api.IssueType

/**
 * The index must match the position in toStationItems(journey); index 2 keeps the first three
 * station ids.
 */
internal class ForgottenCheckoutStations(
    private val checkout: IssueType.ForgottenCheckout,
    private val index: Int,
) : (CustomerCareRequestDraft) -> CustomerCareRequestDraft {
    // Keeps the journey's stations up to and including the selected one.
    override fun invoke(draft: CustomerCareRequestDraft): CustomerCareRequestDraft =
        draft.copy(
            stationIdsToKeep = checkout.journey.toStationItems().take(index + 1).map { it.stationId },
            isOtherStationSelected = false,
        )
}
