/*
 * Display state for the whole user details section, composing four per-field row models with a
 * header, section-wide visibility, an email privacy notice text and date input data.
 */
package com.zalririx.androidkit.settings.account.user.model

import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.model.TextData
import com.zalririx.common.ui.model.DateInputData
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class UserDetailsUiModel(
    val sectionHeader: SectionHeaderTextData,
    val phoneNumber: UserDetailUiModel,
    val firstName: UserDetailUiModel,
    val lastName: UserDetailUiModel,
    val email: UserDetailUiModel,
    val sectionVisibility: Visibility,
    val emailPrivacyNotice: TextData,
    val dateInputData: DateInputData
) : UiModel
