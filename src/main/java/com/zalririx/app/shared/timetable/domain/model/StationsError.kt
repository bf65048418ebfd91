/*
 * Singleton error value with no data; as a data object it gets a readable toString.
 */
package com.zalririx.app.shared.timetable.domain.model

data object StationsError
