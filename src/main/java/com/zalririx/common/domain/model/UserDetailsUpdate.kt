/*
 * Carries one user's profile change: id and language are required, the other fields are nullable,
 * and it has no email, client options or referral code.
 */
package com.zalririx.common.domain.model

data class UserDetailsUpdate(
    val id: UserId,
    val firstName: String?,
    val lastName: String?,
    val phone: PhoneNumber?,
    val dateOfBirth: ISO8601Date?,
    val language: Language,
    val financeEmail: EmailAddress?,
    val acceptedGtcs: LegalDocumentAcceptance?,
    val acceptedPp: LegalDocumentAcceptance?,
    val notificationPhone: PhoneNumber?,
    val defaultClassLevel: UserClassLevel?
)
