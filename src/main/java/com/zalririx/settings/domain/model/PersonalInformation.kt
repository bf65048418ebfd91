/*
 * Holds the same personal details as plain nullable strings, without per-field flags.
 */
package com.zalririx.settings.domain.model

data class PersonalInformation(
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?,
    val email: String?,
    val phone: String?,
)
