package com.zalririx.profile.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * View of a single menu row.
 *
 * @property navigationItem logical target the click handler dispatches on.
 * @property titleRes       localized label rendered in the row.
 * @property iconRes        optional drawable resource for the row's icon.
 */
data class ProfileMenuItemUiModel(
    val navigationItem: ProfileNavigationItem,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int?,
)
