/*
 * Describes one field: its nullable value plus its editingMode, configuration and index.
 */
package com.zalririx.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonalInformationResponseItem(
    val value: String?,
    val editingMode: String,
    val configuration: String,
    val index: Int
)
