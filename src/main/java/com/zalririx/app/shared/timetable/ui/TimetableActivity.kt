/*
 * Hosts the timetable Compose UI: it reads a launch-source string extra, maps it to a
 * TimetableLaunchSource, and hands that source to TimetableEntryPoint.
 */
package com.zalririx.app.shared.timetable.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import unnamed.TimetableLaunchSource

class TimetableActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra makes error throw IllegalStateException, so onCreate fails before any
        // content is set.
        val launchSourceWireValue = intent.getStringExtra("com.zalririx.app.shared.timetable.ui.EXTRA_LAUNCH_SOURCE")
            ?: error("TimetableActivity requires com.zalririx.app.shared.timetable.ui.EXTRA_LAUNCH_SOURCE.")
        // A wire value that maps to null throws in the same way.
        val launchSource = TimetableLaunchSource.fromWireValue(launchSourceWireValue)
            ?: error("Unsupported timetable launch source.")

        setContent {
            TimetableEntryPoint(
                launchSource = launchSource,
                finish = ::finish,
            )
        }
    }
}
