/*
 * Mirrors the request's five fields, but each is wrapped in a PersonalInformationResponseItem and
 * none may be null.
 */
package com.zalririx.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonalInformationResponse(
    val firstName: PersonalInformationResponseItem,
    val lastName: PersonalInformationResponseItem,
    val dateOfBirth: PersonalInformationResponseItem,
    val notificationEmail: PersonalInformationResponseItem,
    val notificationPhone: PersonalInformationResponseItem
)
