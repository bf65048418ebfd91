/*
 * Serializable model pairing a restriction flag with integer minAge and maxAge bounds.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DateOfBirthConfiguration(
    val isRestricted: Boolean,
    val minAge: Int,
    val maxAge: Int
)
