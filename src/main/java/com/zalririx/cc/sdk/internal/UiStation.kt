/*
 * Station data rendered in dropdown rows; a null time shows as blank.
 */
package com.zalririx.cc.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal data class UiStation(
    val stationId: String,
    val displayName: String,
    val time: Instant?,
    val isSelectable: Boolean
)
