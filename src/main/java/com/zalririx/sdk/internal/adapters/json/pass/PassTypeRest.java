/*
 * Names of pass types as Gson reads and writes them for PassRest.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.google.gson.annotations.SerializedName;

public enum PassTypeRest {
    @SerializedName("zones")
    ZONES,
    @SerializedName("tariff")
    TARIFF,
    @SerializedName("zvvNightSupplement")
    ZVV_NIGHT_SUPPLEMENT,
    @SerializedName("vvvCard")
    VVV_CARD,
    @SerializedName("halfFare")
    HALF_FARE,
    @SerializedName("generic")
    GENERIC,
    @SerializedName("calsaRa")
    SWISS_PASS,
    /**
     * UNKNOWN has no SerializedName, so Gson reads and writes this constant by its own name.
     */
    UNKNOWN
}
