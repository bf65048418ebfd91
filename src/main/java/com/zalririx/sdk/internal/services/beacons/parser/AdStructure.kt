/*
 * Reads one length-type-data element at a byte offset, recording its type, its length and the
 * indices where its data starts and ends.
 */
package com.zalririx.sdk.internal.services.beacons.parser

internal class AdStructure {

    companion object {

        fun parse(bytes: ByteArray, pos: Int): AdStructure? {
            // There is no element when fewer than two bytes remain, when the signed length byte is
            // zero or negative (0x80 and up), or when no data byte follows the type.
            return if (bytes.size - pos < 2 || bytes[pos] <= 0 || pos + 2 >= bytes.size) {
                return null
            } else {
                val result = AdStructure()
                // End is inclusive and clamped to the last index; for example, [3, 0xFF, a, b] at
                // 0 gives end 3 and start 2.
                result.end = pos + bytes[pos]
                if (result.end >= bytes.size) {
                    result.end = bytes.size - 1
                }
                result.type = bytes[pos + 1]
                result.length = bytes[pos].toInt()
                result.start = pos + 2
                result
            }
        }
    }

    var type: Byte = 0x0
        private set
    var length: Int = 0
        private set
    var end: Int = 0
        private set
    var start: Int = 0
        private set
}
