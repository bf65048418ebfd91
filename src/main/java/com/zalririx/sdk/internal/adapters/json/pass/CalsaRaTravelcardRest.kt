/*
 * Models travelcard records read from JSON as a sealed hierarchy whose four variants each
 * implement the matching CalsaRaTravelcard interface, so parsed data can be handed out directly as
 * the public domain type. Each field carries both a Gson @SerializedName and a
 * kotlinx.serialization @SerialName with the same key, so either library maps the same JSON shape
 * onto these classes. Three variants share the same seven fields, and Zones adds a list of zone
 * ids.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.google.gson.annotations.SerializedName
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
internal sealed class CalsaRaTravelcardRest {

    @Keep
    @Serializable
    @SerialName("halfFare")
    internal data class HalfFare(
        @SerializedName("id") @SerialName("id") override val id: String,
        @SerializedName("tariffId") @SerialName("tariffId") @Contextual override val tariffId: TariffId,
        @SerializedName("classLevel") @SerialName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") @SerialName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") @SerialName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") @SerialName("validFrom") @Serializable(with = InstantMillisSerializer::class) override val validFrom: Instant,
        @SerializedName("validTo") @SerialName("validTo") @Serializable(with = InstantMillisSerializer::class) override val validUntil: Instant
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.HalfFare

    /**
     * Same fields and key mapping as HalfFare; only the discriminator name tariff and the
     * implemented interface differ.
     */
    @Keep
    @Serializable
    @SerialName("tariff")
    internal data class Tariff(
        @SerializedName("id") @SerialName("id") override val id: String,
        @SerializedName("tariffId") @SerialName("tariffId") @Contextual override val tariffId: TariffId,
        @SerializedName("classLevel") @SerialName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") @SerialName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") @SerialName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") @SerialName("validFrom") @Serializable(with = InstantMillisSerializer::class) override val validFrom: Instant,
        @SerializedName("validTo") @SerialName("validTo") @Serializable(with = InstantMillisSerializer::class) override val validUntil: Instant
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.Tariff

    /**
     * Adds zoneIds, read into the zones property as a list of ZoneId; an empty JSON array gives an
     * empty list, while a missing key fails decoding under kotlinx.serialization because the
     * property has no default value.
     */
    @Keep
    @Serializable
    @SerialName("zones")
    internal data class Zones(
        @SerializedName("id") @SerialName("id") override val id: String,
        @SerializedName("tariffId") @SerialName("tariffId") @Contextual override val tariffId: TariffId,
        @SerializedName("classLevel") @SerialName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") @SerialName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") @SerialName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") @SerialName("validFrom") @Serializable(with = InstantMillisSerializer::class) override val validFrom: Instant,
        @SerializedName("validTo") @SerialName("validTo") @Serializable(with = InstantMillisSerializer::class) override val validUntil: Instant,
        @SerializedName("zoneIds") @SerialName("zoneIds") override val zones: List<ZoneId>
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.Zones

    /**
     * Carries the same seven fields and key mapping as HalfFare under the discriminator name
     * unknown and implements CalsaRaTravelcard.Unknown.
     */
    @Keep
    @Serializable
    @SerialName("unknown")
    internal data class Unknown(
        @SerializedName("id") @SerialName("id") override val id: String,
        @SerializedName("tariffId") @SerialName("tariffId") @Contextual override val tariffId: TariffId,
        @SerializedName("classLevel") @SerialName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") @SerialName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") @SerialName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") @SerialName("validFrom") @Serializable(with = InstantMillisSerializer::class) override val validFrom: Instant,
        @SerializedName("validTo") @SerialName("validTo") @Serializable(with = InstantMillisSerializer::class) override val validUntil: Instant
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.Unknown

}
