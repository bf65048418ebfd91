/*
 * Builds the body of the open dropdown with one DropdownMenuItem per entry of items. Each row
 * takes its accessibility text from labels at the same index and is drawn by itemContent. A click
 * goes to SelectItemAction, which closes the menu, reports the choice through onSelect and stores
 * the chosen label. A row is clickable only when its item is selectable.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * expandedState and selectedLabel are written by each row's click action, so the same state
 * objects must be shared with whatever shows the menu and the selection.
 */
internal class ExposedDropDownMenuContent(
    private val items: List<DropDownItem>,
    private val labels: List<String>,
    private val onSelect: (Int, DropDownItem) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val selectedLabel: MutableState<String?>,
    private val itemContent: ItemContent,
    private val customColors: CustomColors,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The same index feeds both the semantics and the click action. labels must therefore
        // match items in order and be at least as long, or the lookup throws.
        items.forEachIndexed { index, item ->
            DropdownMenuItem(
                modifier = Modifier.clearAndSetSemantics(
                    properties = ItemLabelSemantics(
                        labels = labels,
                        index = index,
                    ),
                ),
                content = {
                    DropDownMenuItemContent(
                        dropDownItem = itemContent,
                        item = item,
                        customColors = customColors,
                    )(this)
                },
                onClick = SelectItemAction(
                    onSelect = onSelect,
                    index = index,
                    item = item,
                    labels = labels,
                    expandedState = expandedState,
                    selectedLabel = selectedLabel,
                ),
                enabled = item.isSelectable,
            )
        }
    }
}
