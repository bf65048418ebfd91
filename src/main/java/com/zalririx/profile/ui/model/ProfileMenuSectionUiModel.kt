package com.zalririx.profile.ui.model

import androidx.annotation.StringRes

/**
 * A group of related [ProfileMenuItemUiModel]s rendered under a single
 * section header.
 *
 * @property headerRes  localized section-header label.
 * @property items      ordered list of menu items rendered in the section.
 */
data class ProfileMenuSectionUiModel(
    @StringRes val headerRes: Int,
    val items: List<ProfileMenuItemUiModel>,
)
