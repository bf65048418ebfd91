/*
 * Platform name with a flag telling whether the platform changed.
 */
package com.zalririx.app.shared.timetable.domain.model

data class PublicTransportPlatform(
    val name: String,
    val isPlatformChanged: Boolean,
)
