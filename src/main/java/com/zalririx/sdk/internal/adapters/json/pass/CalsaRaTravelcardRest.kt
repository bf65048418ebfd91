package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.google.gson.annotations.SerializedName

@Keep
internal sealed class CalsaRaTravelcardRest : CalsaRaTravelcard {

    @Keep
    internal data class HalfFare(
        @SerializedName("id") override val id: String,
        @SerializedName("tariffId") override val tariffId: TariffId,
        @SerializedName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") override val validFrom: Instant,
        @SerializedName("validTo") override val validUntil: Instant
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.HalfFare

    @Keep
    internal data class Tariff(
        @SerializedName("id") override val id: String,
        @SerializedName("tariffId") override val tariffId: TariffId,
        @SerializedName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") override val validFrom: Instant,
        @SerializedName("validTo") override val validUntil: Instant
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.Tariff

    /**
     * Only this variant reads "zoneIds", exposed as zones.
     */
    @Keep
    internal data class Zones(
        @SerializedName("id") override val id: String,
        @SerializedName("tariffId") override val tariffId: TariffId,
        @SerializedName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") override val validFrom: Instant,
        @SerializedName("validTo") override val validUntil: Instant,
        @SerializedName("zoneIds") override val zones: List<ZoneId>
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.Zones

    /**
     * Unknown has the same fields as HalfFare and Tariff. Only the implemented interface differs,
     * so callers tell these variants apart by type, not by data.
     */
    @Keep
    internal data class Unknown(
        @SerializedName("id") override val id: String,
        @SerializedName("tariffId") override val tariffId: TariffId,
        @SerializedName("classLevel") override val classLevel: ClassLevel,
        @SerializedName("displayValidFrom") override val displayValidityStart: String,
        @SerializedName("displayValidTo") override val displayValidityEnd: String,
        @SerializedName("validFrom") override val validFrom: Instant,
        @SerializedName("validTo") override val validUntil: Instant
    ) : CalsaRaTravelcardRest(), CalsaRaTravelcard.Unknown

}
