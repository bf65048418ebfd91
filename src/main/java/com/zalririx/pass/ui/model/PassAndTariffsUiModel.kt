/*
 * Pairs a text with a display type, which is NORMAL unless given.
 */
package com.zalririx.pass.ui.model

public data class PassAndTariffsUiModel(
    val text: String,
    val type: PassDisplayType = PassDisplayType.NORMAL,
)
