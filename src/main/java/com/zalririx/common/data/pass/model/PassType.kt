/*
 * String constants naming pass kinds, for comparing against raw type strings.
 */
package com.zalririx.common.data.pass.model

object PassType {
    const val SWISS_PASS = "calsaRa"
    const val TARIFF = "tariff"
    const val ZONES = "zones"
    const val GENERIC = "generic"
    const val VVV_CARD = "vvvCard"
    const val HALF_FARE = "halfFare"
}
