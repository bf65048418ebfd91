/*
 * Tells whether an input concerns the boarding or the alighting station.
 */
package com.zalririx.app.shared.timetable.ui.station.model

internal enum class StationType {
    BOARD, ALIGHT
}
