/*
 * Turns a BLE scan result into a Beacon by taking the first manufacturer-specific element of a
 * 62-byte record and reading identifiers and transmit power at fixed offsets from that element's
 * data start. Every failed check yields null instead of an exception.
 */
package com.zalririx.sdk.internal.services.beacons.parser

import android.bluetooth.le.ScanResult
import com.zalririx.sdk.internal.services.beacons.Beacon

object BeaconScanParser {

    fun parse(scanResult: ScanResult): Beacon? {
        // Only records of exactly 62 bytes, two 31-byte halves, are parsed; any other size gives
        // null.
        return scanResult.scanRecord?.bytes?.takeIf { it.size == 62 }?.let {
            val beacons = AdStructureList(it).segments
            // AD type 0xFF: manufacturer specific data
            val beacon = beacons.firstOrNull { beacon -> beacon.type == 0xFF.toByte() }
                ?: return null
            // From start the layout is 4 skipped bytes, 16 UUID bytes, 2 major bytes, 2 minor
            // bytes, then power at start + 24, which this check keeps in range; for example, start
            // 5 puts power at 29.
            if (beacon.start < 0 || beacon.start + 4 + 16 + 2 + 2 >= it.size) {
                return null
            }

            return try {
                val uuid =
                    ByteValue.slice(
                        it,
                        beacon.start + 4,
                        beacon.start + 4 + 16,
                    ).toUuid()
                val major = ByteValue.slice(
                    it,
                    beacon.start + 4 + 16,
                    beacon.start + 4 + 16 + 2,
                ).toInt()
                val minor = ByteValue.slice(
                    it,
                    beacon.start + 4 + 16 + 2,
                    beacon.start + 4 + 16 + 2 + 2,
                ).toInt()
                val power: Int? =
                    try {
                        val nonByteOverflowedPowerInt =
                            it[beacon.start + 4 + 16 + 2 + 2].toInt() and 0xff
                        // Turns the unsigned value back into a signed byte value; for example,
                        // 0xC5 is 197 and becomes -59.
                        val byteOverflowedPowerInt =
                            if (nonByteOverflowedPowerInt > 127) {
                                nonByteOverflowedPowerInt - 256
                            } else {
                                nonByteOverflowedPowerInt
                            }
                        // Beacon.fullMask represents unknown power
                        if (byteOverflowedPowerInt == Beacon.getFullMask()) {
                            null
                        } else {
                            byteOverflowedPowerInt
                        }
                    } catch (ex: NumberFormatException) {
                        0
                    }
                Beacon(uuid.toString(), major, minor, scanResult.rssi, power, "unknown", -1.0)
            } catch (ex: NumberFormatException) {
                null
            }
        }
    }
}
