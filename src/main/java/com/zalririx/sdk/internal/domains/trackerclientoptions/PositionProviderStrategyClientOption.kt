/*
 * Wraps a chosen position provider type as an option written as "positionProviderStrategy:<TYPE>",
 * parsed back by matching enum names.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.services.position.PositionProviderType

data class PositionProviderStrategyClientOption(
    val positionProvider: PositionProviderType,
) :
    TrackerClientOption(OptionName.POSITION_PROVIDER_STRATEGY) {

    companion object {
        /**
         * The part after the first colon must match a PositionProviderType name ignoring case; an
         * unknown name or a missing colon gives null.
         */
        fun fromString(trackerClientOptionString: String): PositionProviderStrategyClientOption? =
            trackerClientOptionString.split(":", limit = 2)
                .getOrNull(1)
                ?.let { provider -> PositionProviderType.entries.find { it.name.equals(provider, ignoreCase = true) } }
                ?.let(::PositionProviderStrategyClientOption)
    }

    override fun toString(): String = "$optionName:$positionProvider"
}
