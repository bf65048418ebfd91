@file:JvmName("TimetableStationUiModelKt")

package com.zalririx.app.shared.timetable.ui.station.model

/**
 * Id of the current-location station item.
 */
const val CURRENT_LOCATION_ITEM_ID = "current-location-id"
