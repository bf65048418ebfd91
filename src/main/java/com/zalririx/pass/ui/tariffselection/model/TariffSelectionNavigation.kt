/*
 * Closed set of places the tariff selection screen can lead to; every target but the no-pass one
 * carries the pass form onward.
 */
package com.zalririx.pass.ui.tariffselection.model

import com.zalririx.pass.ui.model.PassForm

internal sealed interface TariffSelectionNavigation {
    data class ToTariff(val passForm: PassForm, val isSelectionSkipped: Boolean) : TariffSelectionNavigation
    data class ToHalfFarePassCreated(val passForm: PassForm) : TariffSelectionNavigation
    data class ToCalsaRa(val passForm: PassForm) : TariffSelectionNavigation
    data object ToNoPass : TariffSelectionNavigation
}
