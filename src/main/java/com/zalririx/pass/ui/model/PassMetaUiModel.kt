/*
 * Lists the kinds of pass as parcelable metadata: four fixed kinds, a generic kind with its own
 * id, name and flags, and a zones kind. matchesPass tests whether a pass model belongs to a kind.
 */
package com.zalririx.pass.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PassMetaUiModel : Parcelable {
    @Parcelize
    object Tariff : PassMetaUiModel

    @Parcelize
    object HalfFare : PassMetaUiModel

    @Parcelize
    object CalsaRa : PassMetaUiModel

    @Parcelize
    object VvvCard : PassMetaUiModel

    @Parcelize
    data class Generic(
        val id: String,
        val displayName: String,
        val hasFirstClass: Boolean,
        val hasSecondClass: Boolean,
        val hasValidTo: Boolean,
    ) : PassMetaUiModel

    @Parcelize
    data class Zones(
        val zones: List<Zone>,
    ) : PassMetaUiModel
}

/**
 * Only the type is checked, so Generic and Zones match any GenericPass or ZonePass whatever their
 * fields hold.
 */
fun PassMetaUiModel.matchesPass(pass: PassUiModel) = when (this) {
    PassMetaUiModel.Tariff -> pass is TariffPass
    is PassMetaUiModel.Zones -> pass is ZonePass
    PassMetaUiModel.HalfFare -> pass is HalfFarePass
    PassMetaUiModel.CalsaRa -> pass is CalsaRaUiModel
    PassMetaUiModel.VvvCard -> pass is VvvCardPass
    is PassMetaUiModel.Generic -> pass is GenericPass
}
