/*
 * Toolbar menu state for the companion details screen, with every flag hidden or disabled by
 * default.
 */
package com.zalririx.companions.ui.details.model

import com.zalririx.common.ui.model.UiModel

internal data class CompanionDetailsMenuUiModel(
    private val isSaveEnabled: Boolean = false,
    private val isSaveVisible: Boolean = false,
    val isCancelVisible: Boolean = false,
) : UiModel {
    /**
     * Built once at construction from the private save flags, which callers cannot read directly.
     */
    val saveCompanion = SaveCompanionMenuItemUiModel(isSaveEnabled, isSaveVisible)
}
