/*
 * One selectable issue: its type, an identifier and a display title.
 */
package com.zalririx.cc.sdk.api

data class Issue(
    val issueType: IssueType,
    val issueId: String,
    val displayTitle: String,
)
