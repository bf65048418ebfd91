/*
 * Enumerates the two check-in station source kinds, beacon and position, each with a lowercase
 * label.
 */
package com.zalririx.sdk.internal.domains

internal enum class CheckInStationSourceType(value: String) {
    BEACON("beacon"),
    POSITION("position")
}
