/*
 * Adapts an OutputStream into a Sink. It drains the buffer's segments into the stream, checking
 * the timeout before each segment write.
 */
package sink

import java.io.OutputStream

private class OutputStreamSink(
        private val out: OutputStream,
        private val timeout: Timeout
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // byteCount must not exceed the buffer's size.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remainingByteCount = byteCount
        while (remainingByteCount > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // At most the rest of the head segment is copied. For example, with 10 bytes left in
            // the segment and 25 requested, 10 are written and the loop moves to the next segment.
            val toCopy = minOf(remainingByteCount, (head.limit - head.pos).toLong())
            out.write(head.data, head.pos, toCopy.toInt())

            head.pos += toCopy.toInt()
            remainingByteCount -= toCopy
            source.setSize(source.size - toCopy)

            // An emptied segment is popped from the buffer and recycled, so the next pass reads
            // from the new head.
            if (head.pos == head.limit) {
                source.head = head.pop()
                recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
