package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import kotlinx.serialization.Serializable

/**
 * A tariff id; it travels as a plain string. A blank id is refused with IllegalArgumentException.
 */
@Serializable
@JvmInline
internal value class TariffIdRest(
    val value: String,
) : TariffId {
    init {
        require(value.isNotBlank()) { "Tariff id must not be blank" }
    }

    override fun value(): String = value

    override fun toString(): String = value
}
