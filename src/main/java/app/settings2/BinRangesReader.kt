/*
 * Reads the raw resource named bin_ranges from the app's own package and returns it as one UTF-8
 * string, copied in 1024-character chunks. The thread's interrupt state is checked before reading
 * starts and again after each chunk.
 */
package app.settings2

import android.content.Context
import android.content.res.Resources
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.io.StringWriter
import util.checkInterrupted

class BinRangesReader(context: Context) {
    val resources: Resources
    val packageName: String

    init {
        resources = context.getResources()
        packageName = context.getPackageName()
    }

    fun readBinRanges(): String {
        val stream: InputStream = resources.openRawResource(
            resources.getIdentifier(
                "bin_ranges",
                "raw",
                packageName
            )
        )
        // The stream is not yet inside use here, so it must be closed by hand before aborting.
        if (Thread.currentThread().isInterrupted) {
            stream.close()
            throw InterruptedIOException("Thread interrupted")
        }
        stream.use { inputStream ->
            val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            val writer = StringWriter()
            val buffer = CharArray(1024)
            var n: Int
            val buf = buffer
            // read returns -1 only at end of input, and n may be below 1024 on the last chunk.
            while (reader.read(buf).also { n = it } != -1) {
                checkInterrupted()
                writer.write(buffer, 0, n)
            }
            return writer.toString()
        }
    }
}
