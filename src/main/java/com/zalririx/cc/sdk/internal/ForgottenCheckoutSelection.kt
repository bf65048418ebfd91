/*
 * Turns a station dropdown choice into a form-state update. Choosing the other-station entry
 * resets the kept stations, while choosing a station keeps the checkout journey's stations up to
 * and including the chosen index.
 */
package com.zalririx.cc.sdk.internal

import com.zalririx.cc.sdk.api.IssueType
import androidx.compose.runtime.MutableState

internal class ForgottenCheckoutSelection(
    private val draftState: MutableState<CustomerCareFormState>,
    private val checkout: IssueType.ForgottenCheckout,
) : (Int, DropDownItem) -> Unit {
    override fun invoke(index: Int, item: DropDownItem) {
        // The when handles only these two item kinds, so any other DropDownItem leaves the draft
        // unchanged.
        when (item) {
            is OtherStationItem -> draftState.value =
                draftState.value.update(ResetIssueDraft)

            is StationItem -> draftState.value =
                draftState.value.update(ForgottenCheckoutStations(checkout, index))
        }
    }
}
