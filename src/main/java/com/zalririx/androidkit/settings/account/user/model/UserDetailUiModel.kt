/*
 * Display state for one user detail row, a label paired with a text input, plus the row's own
 * visibility.
 */
package com.zalririx.androidkit.settings.account.user.model

import com.zalririx.common.model.LabelData
import com.zalririx.common.model.TextInputData
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class UserDetailUiModel(
    val label: LabelData,
    val input: TextInputData,
    val visibility: Visibility
) : UiModel
