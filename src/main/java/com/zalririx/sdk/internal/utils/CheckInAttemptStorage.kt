/*
 * Keeps a single CheckInAttemptData as JSON in the app's no-backup files directory, with an
 * in-memory copy in front of it. fetch stores an attempt: it sets the memory copy first and then
 * writes the file. fetchAll returns the memory copy, or else decodes the file. fetchLatest drops
 * both the copy and the file. All file work runs on the IO dispatcher.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class CheckInAttemptStorage(private val context: Context) : RemoteSource {

    companion object {
        private const val CHECK_IN_ATTEMPT_FILE_NAME = "check_in_attempt.data"
    }

    /**
     * Set only by fetch and cleared by fetchLatest, so a value that fetchAll decodes from the file
     * is not kept here.
     */
    private var cachedAttempt: CheckInAttemptData? = null

    // Without a cached value the file is read; a missing or unreadable file yields null.
    override suspend fun fetchAll(): CheckInAttemptData? =
        cachedAttempt ?: withContext(Dispatchers.IO) {
            try {
                Json
                    .decodeFromString<CheckInAttemptData>(
                        File(
                            context.noBackupFilesDir,
                            CHECK_IN_ATTEMPT_FILE_NAME
                        ).readText()
                    )
            } catch (e: Exception) {
                null
            }
        }

    override suspend fun fetch(attempt: CheckInAttemptData) {
        cachedAttempt = attempt
        withContext(Dispatchers.IO) {
            with(context.noBackupFilesDir) {
                // The directory must exist before createNewFile, which fails when its parent is
                // missing.
                if (!exists()) mkdirs()
                with(File(this, CHECK_IN_ATTEMPT_FILE_NAME)) {
                    if (!exists()) createNewFile()
                    writeText(Json.encodeToString(attempt))
                }
            }
        }
    }

    override suspend fun fetchLatest() {
        cachedAttempt = null
        withContext(Dispatchers.IO) {
            // A missing directory or file makes this a no-op, so clearing twice does no harm.
            context.noBackupFilesDir.takeIf { it.exists() }?.let { dir ->
                File(dir, CHECK_IN_ATTEMPT_FILE_NAME)
                    .takeIf { it.exists() }
                    ?.delete()
            }
        }
    }
}
