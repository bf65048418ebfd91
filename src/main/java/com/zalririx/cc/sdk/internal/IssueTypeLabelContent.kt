/*
 * Shows the issue-type placeholder string through MandatoryLabel, as the issue-type field's label.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalririx.cc.sdk.R

@Composable
internal fun IssueTypeLabelContent() {
    MandatoryLabel(stringResource(R.string.zalririx_ccsdk_placeholder_issue_type))
}
