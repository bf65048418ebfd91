/*
 * Serializable value holding a user's ticket class level preference and an optional fare type
 * display name. create always leaves the fare type null. equals and hashCode compare both fields
 * by value rather than by identity.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

@Serializable
open class SelvaFen private constructor(
    /**
    The user's ticket class level preference
     */
    private val classLevel: ClassLevel,
    /**
     The user's ticket fare type preference
     */
    private val fareTypeDisplayName: String?
) {
    fun classLevel(): ClassLevel = classLevel

    fun fareTypeDisplayName(): String? = fareTypeDisplayName

    companion object {
        @JvmStatic
        fun create(classLevel: ClassLevel) =
            SelvaFen(
                classLevel = classLevel,
                fareTypeDisplayName = null
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelvaFen) return false

        return classLevel == other.classLevel() && fareTypeDisplayName == other.fareTypeDisplayName()
    }

    override fun hashCode(): Int {
        var result = classLevel.hashCode()
        // This is the usual 31-multiplier combine, and a null fare type adds 0, so instances that
        // are equal hash alike.
        result = 31 * result + (fareTypeDisplayName?.hashCode() ?: 0)

        return result
    }
}
