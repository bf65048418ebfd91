/*
 * Draft transform for a newly chosen issue. It sets the subject and the issue type from the issue
 * and clears any station choice left over from an earlier issue.
 */
package com.zalririx.cc.sdk.internal

import com.zalririx.cc.sdk.api.Issue

internal class IssueDraftUpdate(private val issue: Issue) : (CustomerCareRequestDraft) -> CustomerCareRequestDraft {
    override fun invoke(draft: CustomerCareRequestDraft): CustomerCareRequestDraft =
        draft.copy(
            subject = issue.issueId,
            selectedIssueType = issue.issueType,
            stationIdsToKeep = emptyList(),
            isOtherStationSelected = false,
        )
}
