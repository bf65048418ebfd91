package com.zalririx.sdk.api.domains.companion

/**
 * Representation of a new Companion to be created, without an assigned id
 */
sealed interface CompanionDraft {
    /**
     * Human drafts have no displayName, and every field may be null, unlike Bike and Dog.
     */
    data class Human(
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?
    ) : CompanionDraft
    data class Bike(
        val displayName: String
    ) : CompanionDraft
    data class Dog(
        val displayName: String,
    ) : CompanionDraft
}
