/*
 * Adapts a drop-down selection callback to a caller's callback that takes the entry's index and
 * raw value.
 */
package com.zalririx.cc.sdk.internal

internal class SelectOptionLambda(private val selectedOption: (Int, Any) -> Unit) : (Int, DropDownItem) -> Unit {
    override fun invoke(index: Int, dropDownItem: DropDownItem) {
        // Precondition: every selectable entry must carry a non-null value, otherwise this throws
        // NullPointerException before the callback runs.
        selectedOption(index, dropDownItem.value!!)
    }
}
