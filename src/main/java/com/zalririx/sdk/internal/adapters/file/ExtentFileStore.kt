/*
 * Stores a community's extent FeatureCollection as JSON in a per-community file under the app
 * cache directory. It also reads the extent back and reports the file's modification time. Saving
 * logs and swallows IOException, and loading returns null on any exception, including a missing
 * file.
 */
package com.zalririx.sdk.internal.adapters.file

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.ports.CommunityExtentPort
import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream
import java.io.File
import java.io.IOException

internal class ExtentFileStore(
    private val context: Context
    ) : CommunityExtentPort {

    private val tag = ExtentFileStore::class.java.simpleName

    override fun saveExtent(communityId: CommunityId, area: FeatureCollection) {
        try {
            extentFile(communityId)
                .outputStream()
                .buffered()
                .use { out -> JsonConfig.json.encodeToStream(area, out) }

        } catch (e: IOException) {
            Log.e(tag, "persistExtentForCommunityId", e)
        }
    }

    /**
     * Returns null when the file does not exist; otherwise it returns the file's last-modified
     * epoch milliseconds as an Instant.
     */
    override fun getLastModified(communityId: CommunityId) =
        extentFile(communityId).takeIf(File::exists)?.lastModified()?.let(Instant::ofEpochMilli)

    /**
     * The file name is the id's value followed by -extent; an id whose value() is 42 gives
     * 42-extent.
     */
    private fun extentFile(id: CommunityId) = File(context.cacheDir, "${id.value()}-extent")

    override fun loadExtent(communityId: CommunityId): FeatureCollection? {
        return try {
            // Decoding targets a nullable type, so a file holding JSON null also yields null.
            extentFile(communityId)
                .inputStream()
                .buffered()
                .use<_, FeatureCollection?> { out ->
                    JsonConfig.json.decodeFromStream<FeatureCollection?>(out)
                }

        } catch(e: Exception) {
            Log.e(tag, "getCommunityExtentByCommunityId", e)
            null
        }
    }
}
