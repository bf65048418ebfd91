/*
 * Draft transform that returns a copy of the request draft with only its email replaced by the
 * given text.
 */
package com.zalririx.cc.sdk.internal

internal class DraftTextUpdater(private val text: String) : (CustomerCareRequestDraft) -> CustomerCareRequestDraft {
    override fun invoke(updateDraft: CustomerCareRequestDraft) = updateDraft.copy(email = text)
}
