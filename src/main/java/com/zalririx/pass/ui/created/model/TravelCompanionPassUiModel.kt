/*
 * Bundles the visibility of the pass section with the list items shown in it.
 */
package com.zalririx.pass.ui.created.model

import app.list.adapter.ListItemModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class TravelCompanionPassUiModel(
    val sectionVisibility: Visibility,
    val passListItems: List<ListItemModel>
) : UiModel
