/*
 * Draft transform for the other-station choice that drops all kept station ids and sets the
 * other-station flag.
 */
package com.zalririx.cc.sdk.internal

internal object ResetIssueDraft : (CustomerCareRequestDraft) -> CustomerCareRequestDraft {
    override fun invoke(draft: CustomerCareRequestDraft): CustomerCareRequestDraft =
        draft.copy(stationIdsToKeep = emptyList(), isOtherStationSelected = true)
}
