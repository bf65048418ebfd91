/*
 * Wraps an Issue as a drop-down entry, where the enabled flag decides whether it can be selected
 * and displayTitle gives its shown text.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import com.zalririx.cc.sdk.api.Issue

internal data class IssueTypeDropDownItem(
    override val value: Issue,
    val enabled: Boolean,
) : DropDownItem {
    override val isSelectable: Boolean get() = enabled

    @Composable
    override fun getDisplayText(): String = value.displayTitle
}
