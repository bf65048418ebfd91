/*
 * Holds the text of a pass line and its display type, NORMAL by default.
 */
package com.zalririx.pass.ui.model

internal data class PassDisplay(
    val text: String,
    val type: PassDisplayType = PassDisplayType.NORMAL,
)
