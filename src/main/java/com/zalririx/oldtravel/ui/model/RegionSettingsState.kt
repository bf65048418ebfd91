/*
 * Models the region settings section as one of three states that share region and station names.
 * Disabled and Enabled both report visible and expose their private names through the abstract
 * properties. Enabled also carries the counts of available regions and stations. Hidden is a
 * single object that is not visible and returns empty names.
 */
package com.zalririx.oldtravel.ui.model

sealed class RegionSettingsState(val isVisible: Boolean) {
    abstract val regionDisplayName: String
    abstract val stationName: String

    /**
     * Private constructor properties still take part in the generated equals and copy.
     */
    data class Disabled(
        private val selectedStationName: String,
        private val selectedRegionDisplayName: String
    ): RegionSettingsState(true) {
        override val regionDisplayName: String
            get() = selectedRegionDisplayName
        override val stationName: String
            get() = selectedStationName
    }

    data class Enabled(
        private val selectedStationName: String,
        val numOfAvailableRegions: Int,
        val numOfAvailableStations: Int,
        private val selectedRegionDisplayName: String
    ): RegionSettingsState(true) {
        override val regionDisplayName: String
            get() = selectedRegionDisplayName
        override val stationName: String
            get() = selectedStationName

        // Hash and string use the counts first, unlike the constructor order.
        override fun hashCode(): Int {
            // Example: 2 regions and 3 stations give 31*2+3 = 65 before the names are mixed in.
            var result = numOfAvailableRegions.hashCode()
            result = 31 * result + numOfAvailableStations.hashCode()
            result = 31 * result + selectedStationName.hashCode()
            result = 31 * result + selectedRegionDisplayName.hashCode()
            return result
        }

        override fun toString(): String =
            "Enabled(numOfAvailableRegions=$numOfAvailableRegions, numOfAvailableStations=$numOfAvailableStations, " +
                "selectedStationName=$selectedStationName, selectedRegionDisplayName=$selectedRegionDisplayName)"
    }

    object Hidden: RegionSettingsState(false) {
        override val regionDisplayName: String = ""
        override val stationName: String = ""
    }
}
