/*
 * Holds two private settings, a prompt flag and a required journey count, with equality, hashing
 * and printing done over both fields.
 */
package com.zalririx.common.domain.model

class AppRatingPromptConfig(
    private val showAppRatingPrompt: Boolean,
    private val requiredNumberOfJourneys: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRatingPromptConfig) return false

        if (showAppRatingPrompt != other.showAppRatingPrompt) return false
        if (requiredNumberOfJourneys != other.requiredNumberOfJourneys) return false

        return true
    }

    /**
     * For example, true with 3 journeys hashes to 31 * 1231 + 3 = 38164.
     */
    override fun hashCode(): Int {
        var result = showAppRatingPrompt.hashCode()
        result = 31 * result + requiredNumberOfJourneys.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppRatingPromptConfig(" +
                "showAppRatingPrompt=$showAppRatingPrompt, " +
                "requiredNumberOfJourneys=$requiredNumberOfJourneys)"
    }

}
