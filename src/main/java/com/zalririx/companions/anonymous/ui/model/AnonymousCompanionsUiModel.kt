/*
 * Wraps the list of anonymous companion rows shown together.
 */
package com.zalririx.companions.anonymous.ui.model

data class AnonymousCompanionsUiModel(
    val companions: List<AnonymousCompanionUiModel>
)
