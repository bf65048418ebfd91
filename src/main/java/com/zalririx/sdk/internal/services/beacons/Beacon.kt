/*
 * A serializable beacon reading whose identity is uuid, major and minor only. rssi, txPower,
 * proximity and accuracy may differ between readings of the same beacon.
 */
package com.zalririx.sdk.internal.services.beacons

import kotlinx.serialization.Serializable

@Serializable
data class Beacon(val uuid: String, val major: Int, val minor: Int, val rssi: Int, val txPower: Int? = null, val proximity: String, val accuracy: Double) {
    companion object {
        // Mask with one bit set for each of the seven serialized properties
        fun getFullMask() : Int {
            return 0b01111111
        }
    }

    /**
     * Returns false for null; two readings that differ only in rssi or accuracy still match.
     */
    fun matchesIdentity(beacon: Beacon?) : Boolean {
        return beacon != null &&
                this.uuid == beacon.uuid &&
                this.major == beacon.major &&
                this.minor == beacon.minor
    }
}
