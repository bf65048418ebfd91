/*
 * Holds the companions button's state: availability, active companion count and content
 * description.
 */
package com.zalririx.companions.ui.button.model

data class CompanionsButtonUiState(
    val isAvailable: Boolean,
    val activeCompanionsCount: Int,
    val contentDescription: String = ""
)
