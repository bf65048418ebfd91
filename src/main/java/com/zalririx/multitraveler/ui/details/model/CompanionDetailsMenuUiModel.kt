/*
 * Toolbar menu state for companion details; private save flags are exposed only as the derived
 * save item.
 */
package com.zalririx.multitraveler.ui.details.model

import com.zalririx.common.ui.model.UiModel

data class CompanionDetailsMenuUiModel(
    private val isSaveEnabled: Boolean = false,
    private val isSaveVisible: Boolean = false,
    val isCancelVisible: Boolean = false
) : UiModel {
    /**
     * Recomputed on each construction, including copy().
     */
    val saveCompanion = SaveCompanionMenuItemUiModel(isSaveEnabled, isSaveVisible)
}
