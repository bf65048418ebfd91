package app.motiondata2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Utility for packaging motion-data CSV files into a ZIP archive ready for upload.
 */
class ZipArchiver {
    /**
     * Creates a ZIP archive at [zipFile] containing all files from [directoryToZip],
     * placing them under a [trackerId] sub-directory inside the archive.
     *
     * @param zipFile Absolute path for the output ZIP file.
     * @param trackerId Used as the top-level directory name inside the archive.
     * @param directoryToZip The directory whose contents will be compressed.
     * @return [File] pointing to the created archive, or null when [directoryToZip] does
     *         not exist on disk or is not a directory.
     */
    fun createZipArchive(
        zipFile: String,
        trackerId: String,
        directoryToZip: File,
    ): File? {
        if (directoryToZip.exists() && directoryToZip.isDirectory) {
            // An existing ZIP at this path is overwritten.
            val fos = FileOutputStream(zipFile)
            val zos = ZipOutputStream(fos)

            // Retrieve all files in the directory and zip them up
            val files: Array<File>? = directoryToZip.listFiles()
            // listFiles returns null on an I/O error. The archive is then returned with no
            // entries.
            if (files != null) {
                for (file in files) {
                    val fis = FileInputStream(file)
                    // Entries are flat under the tracker ID, e.g. "<trackerId>/metadata.json".
                    val entry: ZipEntry = ZipEntry("$trackerId/${file.name}")
                    zos.putNextEntry(entry)

                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of file, which ends the loop.
                    while (fis.read(buffer).also { length = it } > 0) {
                        zos.write(buffer, 0, length)
                    }
                    fis.close()
                }
            }
            // Closing the ZipOutputStream writes the central directory, which a valid archive
            // needs. It also closes fos, so the next close has no further effect.
            zos.close()
            fos.close()

            return File(zipFile)
        }
        return null
    }
}
