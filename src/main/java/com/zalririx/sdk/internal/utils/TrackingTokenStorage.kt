/*
 * Keeps one tracking token string in a file in the app's no-backup files directory, with an
 * in-memory copy in front of it. load sets the copy and then writes the raw text. loadAll returns
 * the copy, or else reads the file on the IO dispatcher.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackingTokenStorage(val context: Context) : NamedStore {

    companion object {
        private const val TRACKING_TOKEN_FILE_NAME = "tracking_token.data"
    }

    private var cachedToken: String? = null

    // Without a cached value the file is read; a missing or unreadable file yields null.
    override suspend fun loadAll(): String? =
        cachedToken ?: withContext(Dispatchers.IO) {
            try {
                // An existing but empty file yields an empty string, not null.
                File(context.noBackupFilesDir, TRACKING_TOKEN_FILE_NAME).readText()
            } catch (e: Exception) {
                null
            }
        }

    override suspend fun load(namedObject: String) {
        cachedToken = namedObject
        withContext(Dispatchers.IO) {
            with(context.noBackupFilesDir) {
                // The directory is created first so that createNewFile and writeText work when it
                // does not exist yet.
                if (!exists()) mkdirs()
                with(File(this, TRACKING_TOKEN_FILE_NAME)) {
                    if (!exists()) createNewFile()
                    writeText(namedObject)
                }
            }
        }
    }
}
