package com.zalririx.app.shared.timetable.ui.common.model

/**
 * Represents which station input is currently the focus point in the timetable input screen.
 *
 * - [NONE]: No input specifically selected.
 * - [BOARD_STATION]: The user is interacting with the board station input.
 * - [ALIGHT_STATION]: The user is interacting with the alight station input.
 */
enum class TimetableStationInputCardFocusPoint {
    NONE,
    BOARD_STATION,
    ALIGHT_STATION,
}
