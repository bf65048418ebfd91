/*
 * Holds display state for an icon that is hidden by default and has an empty content description.
 */
package com.zalririx.androidkit.travel.traveler.model

import com.zalririx.androidkit.R

data class MitaVioUiState(
    val isVisible: Boolean = false,
    val iconRes: Int = R.drawable.ic_smart_stop_dark,
    val contentDescription: String = "",
)
