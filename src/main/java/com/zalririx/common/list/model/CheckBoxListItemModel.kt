package com.zalririx.common.list.model

import com.zalririx.common.R

/**
 * Represents the UI/UX of a checkbox with a label as a list item.
 *
 * Can be matched with a string for filtering purposes on its label:
 * @see CheckBoxItemModel.title
 *
 * @property model The item properties.
 * @property onClicked Callback to call when an item is clicked.
 *
 * @see FilterableListItemModel
 */
data class CheckBoxListItemModel(
    private val model: CheckBoxItemModel,
    private val onClicked: (CheckBoxItemModel) -> Unit
) : FilterableListItemModel(model, R.layout.item_checkbox_label) {

    init {
        // The cast holds only because the base receives model as its data.
        itemClickListener = { onClicked(it as CheckBoxItemModel) }
    }

    /**
     * Case-insensitive substring match on the title; an empty constraint matches every item.
     */
    override fun matches(constraint: String) = model.title.contains(constraint, ignoreCase = true)
}
