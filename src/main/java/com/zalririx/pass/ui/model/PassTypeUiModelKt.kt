/*
 * Checks whether a pass model belongs to the chosen pass type, judging only by the pass's runtime
 * class.
 */
@file:JvmName("PassTypeUiModelKt")

package com.zalririx.pass.ui.model

fun PassTypeUiModel.matchesPass(pass: PassUiModel): Boolean {
    // The when has no else branch, so adding a new variant fails to compile here until it is
    // mapped; Zones and Generic ignore their data when matching.
    return when (this) {
        is PassTypeUiModel.Zones -> pass is ZonePass
        PassTypeUiModel.CalsaRa -> pass is CalsaRaUiModel
        is PassTypeUiModel.Generic -> pass is GenericPass
        PassTypeUiModel.Tariff -> pass is TariffPass
        PassTypeUiModel.HalfFare -> pass is HalfFarePass
        PassTypeUiModel.VvvCard -> pass is VvvCardPass
    }
}
