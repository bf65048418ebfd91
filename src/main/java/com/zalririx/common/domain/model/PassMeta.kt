package com.zalririx.common.domain.model

/**
 * The kinds of pass that a tariff offers, with what each kind needs to describe it.
 */
sealed interface PassMeta {
    data class Zones(val zones: List<PassZone>) : PassMeta

    data object Tariff : PassMeta

    data object VvvCard : PassMeta

    data object HalfFare : PassMeta

    data object CalsaRa : PassMeta

    data class Generic(
        val passMetaId: PassMetaId,
        val displayName: String,
        val hasFirstClass: Boolean,
        val hasSecondClass: Boolean,
        val hasValidTo: Boolean,
    ) : PassMeta {
        val id: PassMetaId get() = passMetaId

        fun hasFirstClass(): Boolean = hasFirstClass

        fun hasSecondClass(): Boolean = hasSecondClass

        fun hasValidTo(): Boolean = hasValidTo
    }
}
