/*
 * Collects accessibility attributes for a list item; every flag defaults to false and text fields
 * to null.
 */
package com.zalririx.common.list.model

data class ListItemAccessibilityData(
    val isClickable: Boolean = false,
    val isCheckable: Boolean = false,
    val isChecked: Boolean = false,
    val isEnabled: Boolean = false,
    val className: CharSequence? = null,
    val contentDescription: String? = null
)
