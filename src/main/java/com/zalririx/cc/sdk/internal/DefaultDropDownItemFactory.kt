/*
 * Draws each drop-down entry as a single Text showing the entry's display text.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

internal class DefaultDropDownItemFactory : ItemContent {
    @Composable
    override fun renderContent(scope: RowScope, option: DropDownItem, customColors: CustomColors) {
        // The colour comes from the current MaterialTheme's primaryVariant, so it follows whatever
        // theme wraps the list.
        Text(option.getDisplayText(), color = androidx.compose.material.MaterialTheme.colors.primaryVariant)
    }
}
