/*
 * Holds a user's full profile as an immutable value: id, language and client options are always
 * present, while every other field may be null.
 */
package com.zalririx.common.domain.model

data class UserDetails(
    val id: UserId,
    val language: Language,
    val clientOptions: Set<String>,
    val defaultClassLevel: UserClassLevel?,
    val firstName: String?,
    val lastName: String?,
    val originalCommunityId: CommunityId?,
    val dateOfBirth: ISO8601Date?,
    val phoneNumber: PhoneNumber?,
    val notificationPhone: PhoneNumber?,
    val emailAddress: EmailAddress?,
    val financeEmailAddress: EmailAddress?,
    val acceptedGtcs: LegalDocumentAcceptance?,
    val acceptedPp: LegalDocumentAcceptance?,
    val referralCode: String?
)
