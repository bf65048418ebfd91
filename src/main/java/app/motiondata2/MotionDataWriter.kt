package app.motiondata2

import android.content.Context
import app.metadata.SensorMetadataCollector
import app.repository.TrackerRepository
import app.dispatch.SourceProvider
import kotlinx.coroutines.withContext
import sensor.MotionDataRepository
import sensor.SensorEvent2.SensorData
import sensor.SensorType
import timber.log.Timber
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.Locale

/**
 * Writes motion samples into per-sensor CSV files, bundles them into a ZIP
 * archive together with metadata, and uploads the archive.
 */
internal class MotionDataWriter(
    private val context: Context,
    private val dispatcherProvider: SourceProvider,
    private val motionDataRepository: MotionDataRepository,
    private val sdkTrackingRepository: TrackerRepository,
    private val zipHelper: ZipArchiver,
    private val metaDataHelper: SensorMetadataCollector,
) {
    // Holds one BufferedWriter per sensor type; each file is created lazily on the first
    // sample from that sensor and closed in flushAll().
    private var writers = HashMap<Int, BufferedWriter?>()
    /**
     * Running total across all sensors, not per file. Only row characters are counted; CSV headers
     * and newlines are not.
     */
    private var estimatedBytes: Int = 0

    /**
     * Closes every open per-sensor writer, writes the metadata JSON alongside the CSVs,
     * packages them into a ZIP archive, and hands it to [motionDataRepository] for upload.
     */
    suspend fun flushAll() = withContext(dispatcherProvider.secondSource) {
        Timber.i("MotionData: Estimated ZIP file size: $estimatedBytes bytes")

        // Close all open sensor data files
        for (writer in writers) {
            // Nulling the value instead of removing the key leaves the map's structure unchanged
            // during iteration. A later writeSample for that sensor opens a fresh file.
            writer.value?.close()
            writers[writer.key] = null
        }

        // Write metadata file alongside the sensor data
        this@MotionDataWriter.writeMetadata()

        // Archive & upload
        archiveAndUpload()
    }

    /**
     * Forgets the current per-sensor writers and resets the size counter, so that the next
     * [writeSample] creates new files even if the size limit had been reached.
     */
    fun reset() {
        writers = HashMap()
        // With the counter back at zero, the limit check in writeSample passes again.
        estimatedBytes = 0
    }

    /**
     * Writes a single sample to its sensor-specific CSV file, opening the file on first use.
     * Returns false when the byte-size limit has been reached.
     */
    suspend fun writeSample(sample: SensorData): Boolean = withContext(dispatcherProvider.secondSource) {
        // The check runs before writing, so the last accepted row can push the total past the
        // limit by up to one row.
        if (estimatedBytes < maxBytes()) {

            // If the data is of a sensor type we have not written before, create a new file
            if (writers[sample.sensorType] == null) {
                val fileName = fileNameFor(sample.sensorType)
                // If no writer can be created, the map entry stays null and the sample is dropped,
                // but the call still returns true. The header is written only when the file is
                // created.
                writers[sample.sensorType] = createWriter(fileName)?.apply {
                    write(SensorType.fieldsFor(sample.sensorType))
                    newLine()
                }
            }

            writers[sample.sensorType]?.let {
                val formatted = formatRow(sample)
                estimatedBytes += byteLength(formatted)

                it.write(formatted)
                it.newLine()
            }
            true
        } else {
            Timber.i("MotionData: file size threshold reached")
            false
        }
    }

    fun maxBytes(): Int {
        // 100 * 1024 * 1024 = 104,857,600.
        return 100 * 1024 * 1024  // 100 MB
    }

    fun byteLength(eventString: String): Int {
        // Counts UTF-16 characters, which equals the byte count only for single-byte characters
        // such as ASCII digits and punctuation.
        return eventString.length
    }

    /**
     * Serialises [sample] to a CSV row: timestamp in seconds (3 decimal places) followed
     * by all sensor values joined by commas.
     */
    private fun formatRow(
        sample: SensorData
    ): String {
        // For example, timestamp 1234567 with values printing as 0.5 and 2.0 gives
        // "1234.567,0.5,2.0".
        return "${formatSeconds(sample.timestamp)},${sample.values.joinToString(",")}"
    }

    /**
     * Creates and returns a [BufferedWriter] for the given [fileName] in the motion data
     * directory under the app's external files storage. Returns null when external storage is
     * unavailable.
     */
    fun createWriter(fileName: String): BufferedWriter? {
        val path = resolveMotionFile(fileName)
        return path?.let {
            val file = File(it)
            // Returns false if the file already exists. The stream below then truncates it.
            file.createNewFile()
            Timber.i("MotionData: created file ${file.absolutePath}")
            // Not in append mode, so any earlier content of the file is replaced. Kotlin's
            // bufferedWriter defaults to UTF-8.
            FileOutputStream(file).bufferedWriter()
        }
    }

    /**
     * Serialises the current session metadata to JSON and writes it as "metadata.json"
     * inside the motion data directory so it is included in the upcoming ZIP archive.
     */
    private suspend fun writeMetadata() {
        val writer = createWriter("metadata.json")
        writer?.write(metaDataHelper.buildMetadataJson())
        writer?.close()
    }

    /**
     * Returns the absolute path for [fileName] inside the motion data subdirectory of
     * the app's external files directory, creating the directory if it does not yet exist.
     * Returns null when external storage is unavailable.
     */
    private fun resolveMotionFile(fileName: String): String? {
        val baseDir = context.getExternalFilesDir(null)?.absolutePath ?: return null
        val dir = File("$baseDir/motionData")
        // The result is ignored; mkdirs returns false when the directory already exists.
        dir.mkdirs()
        return "$baseDir/motionData/$fileName"
    }

    /**
     * Zips the entire motionData directory, uploads the archive via [motionDataRepository],
     * then deletes the motionData directory.
     * The tracker ID is used as the top-level directory name inside the zip.
     */
    private suspend fun archiveAndUpload() {
        // Without external storage this returns early, and the motionData directory is left in
        // place.
        val dirPath = context.getExternalFilesDir(null)?.absolutePath ?: return

        // Create the zip archive only if the trackerId is set
        var archive: File? = null
        val srcDir = File("$dirPath/motionData")

        val trackerId = sdkTrackingRepository.getTrackerDetails()?.trackerId
        // Without a trackerId nothing is uploaded, yet the directory is still deleted below, so
        // the collected data is discarded.
        if (trackerId == null) {
            Timber.i("MotionData: skipped creating & uploading archive - trackerId not set")
        } else {
            zipHelper.createZipArchive(
                zipFile = "$dirPath/motionData.zip",
                trackerId = trackerId.value,
                directoryToZip = srcDir,
            )?.let {
                Timber.i("MotionData: created zip archive ${it.absolutePath}")
                archive = it
            }

            // Upload the archive
            archive?.let { motionDataRepository.upload(trackerId.value, it) }
        }

        // Delete motionData directory recursively
        srcDir.deleteRecursively()
    }

    /**
     * Locale.US forces '.' as the decimal separator, so it cannot clash with the CSV commas. For
     * example, 1500 ms becomes "1.500".
     */
    companion object Formatter {
        /** Converts milliseconds to a fixed 3-decimal-place seconds string. */
        fun formatSeconds(millis: Long): String =
            String.format(Locale.US, "%.3f", millis / 1_000.0)

        /** Returns the CSV file name for a raw sensor type code. */
        fun fileNameFor(sensorType: Int): String =
            "${SensorType.nameFor(sensorType)}.csv"
    }
}
