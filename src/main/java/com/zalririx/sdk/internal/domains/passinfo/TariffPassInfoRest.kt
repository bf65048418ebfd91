/*
 * Decodes a traveller's tariff pass and serves it through TariffPassInfo, handing back each field
 * as decoded.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.TariffPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tariff pass of a traveller; "tariff" is its polymorphic type value.
 */
@Serializable
@SerialName("tariff")
internal data class TariffPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("tariffName")
    val tariffName: String,
) : TariffPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    /**
     * Unlike tariffName, this may be null. It is a plain String, so a blank id is not refused
     * here.
     */
    override fun tariffId(): String? = tariffId

    override fun tariffName(): String = tariffName
}
