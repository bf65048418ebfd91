/*
 * Pairs a request draft with a submit-in-progress flag, and update returns a copy holding the
 * transformed draft.
 */
package com.zalririx.cc.sdk.internal

internal data class CustomerCareFormState(
    val requestDraft: CustomerCareRequestDraft,
    val submitInProgress: Boolean,
) {
    fun update(update: (CustomerCareRequestDraft) -> CustomerCareRequestDraft) = copy(requestDraft = update(requestDraft))
}
