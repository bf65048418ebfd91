/*
 * Holds the state of the save menu item: its visible and enabled flags plus its label.
 */
package com.zalririx.companions.ui.details.model

import com.zalririx.common.R.string as CommonString
import com.zalririx.common.ui.model.MenuItemLabelUiModel
import com.zalririx.common.ui.model.UiModel

/**
 * The default title reads isEnabled, so the label's enabled state follows the item unless a title
 * is passed in.
 */
internal data class SaveCompanionMenuItemUiModel(
    val isEnabled: Boolean = false,
    val isVisible: Boolean = false,
    val title: MenuItemLabelUiModel = MenuItemLabelUiModel(CommonString.SaveToolbarButton, isEnabled),
) : UiModel
