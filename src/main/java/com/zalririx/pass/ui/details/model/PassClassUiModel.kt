/*
 * Flags that drive the first-class and second-class choice shown on the details screen.
 */
package com.zalririx.pass.ui.details.model

internal data class PassClassUiModel(
    val isVisible: Boolean,
    val isFirstClassEnabled: Boolean,
    val isSecondClassEnabled: Boolean,
    val isFirstClass: Boolean,
)
