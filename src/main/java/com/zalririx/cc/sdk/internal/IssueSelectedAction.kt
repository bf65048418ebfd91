/*
 * Issue dropdown callback that ignores the index and replaces the form state with a copy updated
 * by IssueDraftUpdate.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState
import com.zalririx.cc.sdk.api.Issue

internal class IssueSelectedAction(
    private val draftState: MutableState<CustomerCareFormState>,
) : (Int, Issue) -> Unit {
    override fun invoke(index: Int, issue: Issue) {
        draftState.value = draftState.value.update(IssueDraftUpdate(issue))
    }
}
