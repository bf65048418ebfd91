/*
 * Uses a ContentProvider only as a process-start hook. Android creates declared providers while
 * the app process starts, before Application.onCreate, and onCreate forwards that moment to
 * StartupInitializer. It serves no data: every query and write does nothing and returns null or
 * zero.
 */
package com.zalririx.sdk.internal.telemetry.processTime

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

internal class StartupTimeProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        StartupInitializer.onProcessStart()
        // Returning true tells Android the provider loaded successfully.
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
