/*
 * Zone section visibility together with the already formatted text of the selected zones.
 */
package com.zalririx.pass.ui.details.model

internal data class ZoneSelectionUiModel(
    val isVisible: Boolean,
    val selectedZonesText: String,
)
