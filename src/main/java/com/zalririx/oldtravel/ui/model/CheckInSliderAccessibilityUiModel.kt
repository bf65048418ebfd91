/*
 * Holds the enabled, focus and spoken-description state for the check-in slider's accessibility.
 */
package com.zalririx.oldtravel.ui.model

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

data class CheckInSliderAccessibilityUiModel(
    val isEnabled: Boolean,
    val isFocusable: Boolean,
    val contentDescription: LabelUiModel,
) : UiModel
