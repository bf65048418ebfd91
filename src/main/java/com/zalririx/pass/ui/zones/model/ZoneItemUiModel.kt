/*
 * Pairs one zone with a flag saying whether it is selected.
 */
package com.zalririx.pass.ui.zones.model

import com.zalririx.pass.ui.model.Zone

data class ZoneItemUiModel(val zone: Zone, val isSelected: Boolean)
