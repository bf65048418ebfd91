/*
 * Plain singleton error object; unlike a data object, it keeps the default toString.
 */
package com.zalririx.app.shared.timetable.domain.model

object TimetableDeparturesError
