/*
 * Stores every argument of IssueTypeDropDownList so the list can be emitted later as composable
 * content; invoking it forwards modifier, options, colours, enabled state and selection callback
 * unchanged.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalririx.cc.sdk.api.Issue

internal class IssueTypeListUpdater(
    private val scope: Modifier,
    private val options: List<Issue>,
    private val customColors: CustomColors,
    private val enabled: Boolean,
    private val selectedOption: (Int, Any) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        IssueTypeDropDownList(
            modifier = scope,
            options = options,
            customColors = customColors,
            enabled = enabled,
            selectedOption = selectedOption
        )
    }
}
