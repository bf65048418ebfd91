package com.zalririx.sdk.api.domains.pass.tariff

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest

/**
 * A unique identifier for tariffs in the SDK.
 */
interface TariffId {
    fun value(): String

    companion object {
        /**
         * The declared IllegalArgumentException can only come from the TariffIdRest constructor.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun create(value: String): TariffId = TariffIdRest(value)
    }
}
