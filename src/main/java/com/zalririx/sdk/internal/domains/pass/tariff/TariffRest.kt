package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.utils.PassMetaListSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tariff and the passes it offers. Pass metas of a kind the SDK does not know are dropped.
 */
@Serializable
internal data class TariffRest(
    @SerialName("tariffId")
    val tariffId: @Contextual TariffId,
    @SerialName("name")
    val name: String,
    @SerialName("passMetas")
    @Serializable(with = PassMetaListSerializer::class)
    val passMetas: List<PassMeta> = emptyList(),
) : Tariff {
    override fun tariffId(): TariffId = tariffId

    override fun name(): String = name

    override fun passMetas(): List<PassMeta> = passMetas
}
