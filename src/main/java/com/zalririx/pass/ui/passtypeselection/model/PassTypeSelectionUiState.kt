/*
 * Holds the pass type items and a nullable navigation event; copyWithNavigation replaces only the
 * event, keeps the list, and accepts only ToNextStep.
 */
package com.zalririx.pass.ui.passtypeselection.model

internal data class PassTypeSelectionUiState constructor(
    val passTypes: List<PassTypeItemUiModel>,
    val navigation: PassTypeSelectionNavigation?
) {

    companion object {
        fun copyWithNavigation(
            state: PassTypeSelectionUiState,
            navigation: PassTypeSelectionNavigation.ToNextStep
        ) = state.copy(
            navigation = navigation
        )
    }
}
