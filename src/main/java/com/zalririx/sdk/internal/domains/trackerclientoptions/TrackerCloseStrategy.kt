/*
 * Lists the tracker close strategies; toString returns text equal to each constant's name, and
 * SDK_DRIVEN is the default.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

internal enum class TrackerCloseStrategy(private val strategyName: String) {
    BACKEND_DRIVEN("BACKEND_DRIVEN"),
    SDK_DRIVEN("SDK_DRIVEN");

    override fun toString(): String = strategyName
    companion object {
        fun getDefault(): TrackerCloseStrategy = SDK_DRIVEN
    }
}
