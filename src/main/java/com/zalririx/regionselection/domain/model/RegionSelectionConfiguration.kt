package com.zalririx.regionselection.domain.model

import com.zalririx.common.domain.model.RegionConfig

sealed interface RegionSelectionConfiguration {
    /** Filters the given regions if necessary */
    fun filterRegions(regions: List<RegionConfig>): List<RegionConfig>

    /** Choose an ID if necessary */
    fun chooseRegion(primaryRegionId: String?, secondaryRegionId: String?, regions: List<RegionConfig>): String?

    /** Indicates whether the regions should be ordered */
    val shouldOrderRegions: Boolean

    /** The region selection configuration for the main region selection flow */
    data object MainRegionConfiguration : RegionSelectionConfiguration {
        override fun filterRegions(regions: List<RegionConfig>): List<RegionConfig> {
            return regions
        }

        override fun chooseRegion(primaryRegionId: String?, secondaryRegionId: String?, regions: List<RegionConfig>): String? {
            // Never preselects a region.
            return null
        }

        override val shouldOrderRegions: Boolean
            get() = true
    }

    /** The region selection configuration for the payment flow; only regions with payment providers are kept */
    data object PaymentRegionConfiguration : RegionSelectionConfiguration {
        override fun filterRegions(regions: List<RegionConfig>): List<RegionConfig> {
            // Keeps a region only when paymentProviders is non-null and non-empty; a null
            // paymentSettings drops it. Input order is kept.
            return regions.fold(mutableListOf()) { acc, region ->
                if (region.paymentSettings?.paymentProviders?.isNotEmpty() == true) {
                    acc.add(region)
                }
                acc
            }
        }

        override fun chooseRegion(primaryRegionId: String?, secondaryRegionId: String?, regions: List<RegionConfig>): String? {
            return when {
                // An ID is returned only if it is among the given regions. For example, an absent
                // primary and a present secondary return the secondary; if neither is present, the
                // result is null.
                primaryRegionId != null && regions.any { it.id.value == primaryRegionId } -> primaryRegionId
                secondaryRegionId != null && regions.any { it.id.value == secondaryRegionId } -> secondaryRegionId
                else -> null
            }
        }

        override val shouldOrderRegions: Boolean
            get() = false
    }

    /** The region selection configuration for the ticket pass selection flow */
    data object TicketPassRegionConfiguration : RegionSelectionConfiguration {
        override fun filterRegions(regions: List<RegionConfig>): List<RegionConfig> {
            return regions
        }

        override fun chooseRegion(primaryRegionId: String?, secondaryRegionId: String?, regions: List<RegionConfig>): String? {
            // Unlike the payment flow, IDs are returned without checking the region list, so an
            // unknown ID can come back.
            return primaryRegionId ?: secondaryRegionId
        }

        override val shouldOrderRegions: Boolean
            get() = false
    }
}
