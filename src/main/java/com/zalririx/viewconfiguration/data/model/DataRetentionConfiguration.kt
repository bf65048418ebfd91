/*
 * Serializable model carrying one visibility flag for data-retention settings.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DataRetentionConfiguration(
    val isVisible: Boolean
)
