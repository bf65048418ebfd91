/*
 * Save menu item state: enabled and visible flags plus its label.
 */
package com.zalririx.multitraveler.ui.details.model

import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.MenuItemLabelUiModel
import com.zalririx.common.ui.model.UiModel

data class SaveCompanionMenuItemUiModel(
    val isEnabled: Boolean = false,
    val isVisible: Boolean = false,
    val title: MenuItemLabelUiModel = MenuItemLabelUiModel(R.string.SaveToolbarButton, isEnabled)
) : UiModel
