package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A VVV card: its tariff is T-AT-vvv unless the backend says otherwise.
 */
@Serializable
@SerialName("vvvCard")
internal data class VvvCardPassRest(
    val number: String? = null,
    val dominoNames: List<String>? = null,
    val userImageId: ImageId? = null,
    override val id: String? = null,
    @Contextual override val tariffId: TariffId = TariffId.create("T-AT-vvv"),
    override val classLevel: ClassLevel? = null,
    @Serializable(with = InstantMillisSerializer::class)
    override val validFrom: Instant? = null,
    @Serializable(with = InstantMillisSerializer::class)
    override val validTo: Instant? = null,
    @Serializable(with = InstantMillisSerializer::class)
    override val createdAt: Instant? = null,
) : PassRest
