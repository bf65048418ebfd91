/*
 * Immutable snapshot of the form entries, where the one-argument constructor starts from an email
 * alone with empty texts, no issue type and no stations.
 */
package com.zalririx.cc.sdk.internal

import com.zalririx.cc.sdk.api.IssueType

internal data class CustomerCareRequestDraft(
    val email: String,
    val description: String,
    val subject: String,
    val selectedIssueType: IssueType?,
    val stationIdsToKeep: List<String>,
    val isOtherStationSelected: Boolean,
) {
    constructor(email: String) : this(email, "", "", null, emptyList(), false)
}
