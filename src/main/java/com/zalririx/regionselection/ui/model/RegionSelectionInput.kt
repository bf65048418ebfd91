/*
 * Ways region selection can be entered; only InitialSetup carries flags, for registration origin
 * and back navigation.
 */
package com.zalririx.regionselection.ui.model

sealed class RegionSelectionInput {
    data class InitialSetup(
        val fromRegistration: Boolean,
        val canNavigateBack: Boolean
    ) : RegionSelectionInput()

    object PaymentSettings : RegionSelectionInput()

    object SelvaFen : RegionSelectionInput()
}
