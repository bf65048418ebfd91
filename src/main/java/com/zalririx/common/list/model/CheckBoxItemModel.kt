package com.zalririx.common.list.model

/**
 * This class is a UI model for a single list item with a checkbox and a label.
 *
 * @property title The title of the list item.
 * @property isChecked A function that returns a boolean value indicating whether the checkbox is checked or not.
 */
data class CheckBoxItemModel(val title: String, val isChecked: () -> Boolean)
