/*
 * Holds the display state of the account management section, with the delete icon derived from the
 * delete flag rather than stored.
 */
package com.zalririx.androidkit.settings.account.management.model

import com.zalririx.androidkit.R
import com.zalririx.common.model.ColorResUiModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.DisableDrawableUiModel
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class AccountManagementUiModel(
    val sectionHeader: SectionHeaderTextData,
    val revokeConsentVisibility: Visibility,
    val isDeleteEnabled: Boolean,
    val deleteTitleColor: ColorResUiModel,
) : UiModel {
    /**
     * Rebuilt on each read, so it never drifts from isDeleteEnabled and stays out of equals,
     * hashCode and copy.
     */
    val deleteIcon: DrawableUiModel
        get() = DisableDrawableUiModel(
            resId = R.drawable.ic_broken_heart,
            isEnabled = isDeleteEnabled,
            enabledColor = R.color.danger,
        )

}
