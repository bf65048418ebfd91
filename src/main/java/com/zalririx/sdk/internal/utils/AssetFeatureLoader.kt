/*
 * Reads an asset file as UTF-8 JSON and decodes it into a FeatureCollection. It returns null when
 * the name is null or when opening, reading or parsing fails.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import com.zalririx.sdk.internal.domains.FeatureCollection
import kotlinx.serialization.decodeFromString
import okio.buffer
import okio.source
import java.nio.charset.Charset

internal class AssetFeatureLoader(private val context: Context) {
    internal fun loadFeatureCollection(fileName: String?): FeatureCollection? =
        fileName?.let { fileName ->
            try {
                // use closes the asset stream even when decoding throws.
                context.assets.open(fileName).use { inputStream ->
                    inputStream
                        .source()
                        .buffer()
                        .readByteString()
                        .string(Charset.forName("utf-8"))
                        ?.let { JsonConfig.json.decodeFromString<FeatureCollection?>(it) }
                }
            } catch (e: Exception) {
                // A missing asset and malformed JSON both end here, so the caller sees the same
                // null as for a null name.
                e.printStackTrace()
                null
            }
        }
}
