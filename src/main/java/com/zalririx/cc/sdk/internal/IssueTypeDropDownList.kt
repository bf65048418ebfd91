/*
 * Shows a list of issues as a drop-down with an issue-type label and accessibility hint, and
 * reports the chosen entry's index and value to the caller.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalririx.cc.sdk.R
import com.zalririx.cc.sdk.api.Issue

@Composable
fun IssueTypeDropDownList(
    modifier: Modifier = Modifier,
    options: List<Issue>,
    customColors: CustomColors,
    enabled: Boolean = true,
    selectedOption: (Int, Any) -> Unit,
) {
    // Each Issue is wrapped in an IssueTypeDropDownItem, always with true as the second argument.
    val options = options.map { IssueTypeDropDownItem(it, true) }
    DropDownList(modifier,
        options,
        customColors,
        enabled,
        { IssueTypeLabelContent() },
        accessibilityHint = stringResource(R.string.zalririx_ccsdk_placeholder_issue_type),
        selectedOption = remember(selectedOption) { SelectOptionLambda(selectedOption) })
}
