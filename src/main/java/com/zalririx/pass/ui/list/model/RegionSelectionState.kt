package com.zalririx.pass.ui.list.model

import com.zalririx.common.domain.model.RegionId

/**
 * Represents the state of region selection, indicating whether a region has been found or not.
 */
sealed class RegionSelectionState {

    data class RegionFound(val regionId: String) : RegionSelectionState() {
        /**
         * Replaces the generated toString, so logs show RegionId.describe(regionId) instead of the
         * raw regionId string.
         */
        override fun toString() = "RegionFound(regionId=${RegionId.describe(regionId)})"
    }

    data object RegionNotFound : RegionSelectionState() {
        override fun toString() = "RegionNotFound"
    }

    data object Unknown : RegionSelectionState() {
        override fun toString() = "Unknown"
    }
}
