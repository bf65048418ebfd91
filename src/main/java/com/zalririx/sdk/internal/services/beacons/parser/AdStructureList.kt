/*
 * Splits a raw advertising record into elements by scanning the first 31 bytes and any bytes after
 * them as two separate runs, then concatenating both results in order.
 */
package com.zalririx.sdk.internal.services.beacons.parser

internal class AdStructureList(bytes: ByteArray) {
    private fun readSegments(bytes: ByteArray, from: Int, to: Int): List<AdStructure> {
        var currentPosition = from
        val resultList = mutableListOf<AdStructure>()
        var segment: AdStructure?
        do {
            segment = AdStructure.parse(bytes, currentPosition)
            if (segment != null) {
                // The length byte counts the type and the data, so the next element starts length
                // + 1 bytes on; for example, lengths 2 then 26 from 0 step to 3 and then 30.
                currentPosition += segment.length + 1
                resultList.add(segment)
            }
        } while (segment != null && currentPosition < to)
        return resultList
    }

    // read segments from first 31 bytes and from second packet of bytes, and join segments
    val segments: List<AdStructure> =
        readSegments(bytes, 0, Math.min(bytes.size, 31)).let { firstSegments ->
            if (bytes.size > 31) {
                val secondSegments = readSegments(bytes, 31, bytes.size)
                (firstSegments + secondSegments).map {
                    val seg: AdStructure = it
                    seg
                }
            } else {
                firstSegments
            }
        }
}
