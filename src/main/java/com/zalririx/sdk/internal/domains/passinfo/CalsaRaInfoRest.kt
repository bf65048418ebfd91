/*
 * Decodes a traveller's calsaRa pass and serves it through CalsaRaInfo, handing back each field as
 * decoded.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.CalsaRaInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The calsaRa pass of a traveller; "calsaRa" is its polymorphic type value.
 */
@Serializable
@SerialName("calsaRa")
internal data class CalsaRaInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("ckmNumber")
    val ckmNumber: String,
) : CalsaRaInfo {
    override fun classLevel(): ClassLevel = classLevel

    /**
     * Null when the server sends none. It is a plain String rather than a TariffId, so no blank
     * check applies.
     */
    override fun tariffId(): String? = tariffId

    override fun ckmNumber(): String = ckmNumber
}
