/*
 * Which region is being chosen; only MainRegion records whether selection started from
 * registration.
 */
package com.zalririx.regionselection.ui.model

sealed class RegionSelectionMode {
    data class MainRegion(
        val fromRegistration: Boolean
    ) : RegionSelectionMode()

    data object PaymentRegion : RegionSelectionMode()

    data object TicketPassRegion : RegionSelectionMode()
}
