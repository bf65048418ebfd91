/*
 * Holds the label, text, input type, hint, enabled and clickable flags, and helper and error text
 * that describe a text input field.
 */
package com.zalririx.common.model

data class TextInputData(
    val labelData: LabelData? = null,
    val text: CharSequence?,
    val inputType: Int,
    val hint: CharSequence?,
    val optionalText: CharSequence? = null,
    val isEnabled: Boolean,
    val isClickable: Boolean,
    val helper: CharSequence? = null,
    val errorMessage: CharSequence? = null
)
