/*
 * Adapts one dropdown item into a composable row-content lambda by handing the row scope, the item
 * and the colors to an ItemContent renderer.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class DropDownMenuItemContent(
    private val dropDownItem: ItemContent,
    private val item: DropDownItem,
    private val customColors: CustomColors,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        dropDownItem.renderContent(scope = scope, item = item, customColors = customColors)
    }
}
