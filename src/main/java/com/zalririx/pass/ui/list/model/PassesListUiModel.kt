/*
 * List content as a UiModel: a section visibility flag plus the row items.
 */
package com.zalririx.pass.ui.list.model

import com.zalririx.common.ui.model.UiModel

data class PassesListUiModel(
    val sectionIsVisible: Boolean,
    val passListItems: List<PassListItem>
) : UiModel
