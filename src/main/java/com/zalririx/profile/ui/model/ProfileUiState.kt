package com.zalririx.profile.ui.model

/**
 * Top-level UI state for the Profile menu screen.
 *
 * @property sections ordered list of menu sections, each with a header label
 *                     and the entries it renders.
 */
data class ProfileUiState(
    val sections: List<ProfileMenuSectionUiModel>,
)
