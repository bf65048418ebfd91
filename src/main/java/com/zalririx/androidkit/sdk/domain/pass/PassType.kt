/*
 * Kinds reported by CalsaRa and PassMeta; UNKNOWN marks unmatched SDK metadata.
 */
package com.zalririx.androidkit.sdk.domain.pass

import androidx.annotation.Keep

@Keep
enum class PassType {
    GENERIC,
    HALF_FARE,
    SWISS_PASS,
    TARIFF,
    VVV_CARD,
    ZONES,
    ZVV_NIGHT_SUPPLEMENT,
    UNKNOWN
}
