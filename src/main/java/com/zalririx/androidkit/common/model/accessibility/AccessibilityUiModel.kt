/*
 * Immutable UI model holding an element's enabled flag, focusability and content description
 * label.
 */
package com.zalririx.androidkit.common.model.accessibility

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

data class AccessibilityUiModel(
    val isEnabled: Boolean,
    val isFocusable: Boolean,
    val contentDescription: LabelUiModel
) : UiModel
