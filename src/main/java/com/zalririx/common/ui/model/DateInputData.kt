/*
 * Display state for a date input field: label, accessibility description, text, hint, placeholder,
 * helper, error and optional-marker texts.
 */
package com.zalririx.common.ui.model

import android.view.View

/**
 * Visibility holds an android.view.View constant, VISIBLE by default; optionalText and isEnabled
 * are fixed at construction, while all other fields are var.
 */
data class DateInputData(
    var label: CharSequence,
    var labelContentDescription: CharSequence? = null,
    var text: CharSequence? = null,
    var hint: CharSequence? = null,
    var inputPlaceholder: CharSequence? = null,
    var helper: CharSequence? = null,
    var errorMessage: CharSequence? = null,
    val optionalText: CharSequence? = null,
    val isEnabled: Boolean = true,
    var visibility: Int = View.VISIBLE
)
