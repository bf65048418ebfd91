package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

/**
 * A pass whose "type" the SDK does not know; it carries nothing, and the mappers drop it.
 */
@Serializable
internal object UnknownPassTypeRest : PassRest {
    override val id: String? get() = null
    override val tariffId: TariffId get() = TariffId.create("unknown")
    override val classLevel: ClassLevel? get() = null
    override val validFrom: Instant? get() = null
    override val validTo: Instant? get() = null
    override val createdAt: Instant? get() = null
}
