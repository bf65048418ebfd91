/*
 * Click handler for one menu row.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState

internal class SelectItemAction(
    private val onSelect: (Int, DropDownItem) -> Unit,
    private val index: Int,
    private val item: DropDownItem,
    private val labels: List<String>,
    private val expandedState: MutableState<Boolean>,
    private val selectedLabel: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Closes the menu before onSelect runs and records labels[index] as the shown selection
        // only after onSelect returns. If onSelect throws, the label is not updated.
        expandedState.value = false
        onSelect(index, item)
        selectedLabel.value = labels[index]
    }
}
