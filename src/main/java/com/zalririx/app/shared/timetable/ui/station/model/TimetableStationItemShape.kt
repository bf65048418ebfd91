/*
 * Four shape values for a station list item, one chosen per item.
 */
package com.zalririx.app.shared.timetable.ui.station.model

internal enum class TimetableStationItemShape {
    Single, Top, Middle, Bottom
}
