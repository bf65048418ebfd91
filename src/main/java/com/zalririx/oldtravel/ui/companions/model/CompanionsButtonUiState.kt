/*
 * Holds the display state of the companions button, including its active companions count.
 */
package com.zalririx.oldtravel.ui.companions.model

data class CompanionsButtonUiState(
    val isAvailable: Boolean,
    val activeCompanionsCount: Int,
    val contentDescription: String,
    val isAnonymous: Boolean,
    val isEnabled: Boolean,
)
