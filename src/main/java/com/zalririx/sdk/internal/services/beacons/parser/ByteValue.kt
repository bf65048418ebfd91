/*
 * Wraps a copied byte range and decodes it big-endian, either as an Int or as a UUID.
 */
package com.zalririx.sdk.internal.services.beacons.parser

import java.nio.ByteBuffer
import java.util.Arrays
import java.util.UUID

internal class ByteValue private constructor(private val bytes: ByteArray) {

    /**
     * Interprets bytes as Big Endian
     */
    fun toInt(): Int {
        var result = 0
        for (i in bytes.indices) {
            // Masking with 0xFF stops sign extension, so [0x01, 0xFF] gives 511.
            result = result or
                    ((bytes[i].toInt() and 0xFF) shl (8 * (bytes.size - i - 1)))
        }
        return result
    }

    /**
     * Interprets bytes as Big Endian
     */
    fun toUuid(): UUID {
        // Needs at least 16 bytes; the first eight become the most significant bits.
        val lb = ByteBuffer.wrap(bytes).asLongBuffer()
        return UUID(lb.get(), lb.get())
    }

    companion object {
        fun slice(bytes: ByteArray, start: Int, end: Int): ByteValue {
            // End is exclusive; copyOfRange zero-pads past the array end and throws if start is
            // beyond it.
            return ByteValue(Arrays.copyOfRange(bytes, start, end))
        }
    }

}
