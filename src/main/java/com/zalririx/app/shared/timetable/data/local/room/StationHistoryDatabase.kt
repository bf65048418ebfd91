/*
 * Declares an abstract database type whose one member returns the station history DAO.
 */
package com.zalririx.app.shared.timetable.data.local.room

import unnamed.StationHistoryDao
import unnamed.uda

abstract class StationHistoryDatabase : uda() {
    abstract fun getStationHistoryDao(): StationHistoryDao
}
