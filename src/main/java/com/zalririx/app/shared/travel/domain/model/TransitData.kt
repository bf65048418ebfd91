/*
 * Groups a list of regions with a list of tariffs.
 */
package com.zalririx.app.shared.travel.domain.model

import unnamed.Region
import unnamed.Tariff

data class TransitData(
    val regions: List<Region>,
    val tariffs: List<Tariff>,
)
