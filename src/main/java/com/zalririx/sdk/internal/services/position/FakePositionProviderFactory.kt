/*
 * Builds a fake position provider whose GeoJSON assets come from the app's test package rather
 * than from the app itself. It resolves a context for that test package and returns null when the
 * package is not installed.
 */
package com.zalririx.sdk.internal.services.position

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.user.PositionOptionsHandler
import com.zalririx.sdk.internal.utils.AssetFeatureLoader

internal class FakePositionProviderFactory(
    private val serverClock: ServerClock,
    private val sharedPreferences: SharedPreferences,
    private val context: Context
) {
    companion object {
        private val logTag = PositionOptionsHandler::class.java.simpleName
    }

    fun createFakePositionProvider(): FakePositionProvider? {
        val instrumentation = createTestContext()
        if (instrumentation == null) {
            Log.e(logTag, "getFakePositionProvider() instrumentation is null, aborting")
            return null
        }

        val featureCollectionFactory = AssetFeatureLoader(instrumentation)

        return FakePositionProvider(serverClock, featureCollectionFactory, sharedPreferences)
    }

    private fun createTestContext(): Context? {
        return try {
            val applicationPackageName = context.applicationInfo.packageName
            // Appends .test unless the name already contains it anywhere: com.example.app becomes
            // com.example.app.test, while com.example.app.test and com.test.app are used as they
            // are.
            val testContextPackageName = if (!applicationPackageName.contains(".test")) {
                "$applicationPackageName.test"
            } else {
                applicationPackageName
            }
            // Flags of 0 create the context without loading the package's code.
            context.createPackageContext(testContextPackageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(logTag, "Unable to create test context", e)
            null
        }
    }
}
