/*
 * Holds five personal fields as nullable strings, so any may be absent.
 */
package com.zalririx.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonalInformationRequest(
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?,
    val notificationEmail: String?,
    val notificationPhone: String?
)
