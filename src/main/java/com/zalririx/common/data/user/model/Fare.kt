/*
 * Serializable fare description with four private fields, compared, hashed and printed by value
 * through hand-written overrides. Equality and hashing use the same four fields, so equal fares
 * are safe as map keys or set members.
 */
package com.zalririx.common.data.user.model

import kotlinx.serialization.Serializable

@Serializable
class Fare(
    private val displayName: String,
    private val displayDescription: String?,
    private val type: Int,
    private val sourceUrlPath: String?,
) {
    /**
     * Equal only for another Fare whose four fields all match, where null matches null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is com.zalririx.common.data.user.model.Fare) return false

        if (displayName != other.displayName) return false
        if (displayDescription != other.displayDescription) return false
        if (type != other.type) return false
        if (sourceUrlPath != other.sourceUrlPath) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from displayName and folds each later field as 31 * result + hash; a null field
        // adds 0.
        var result = displayName.hashCode()
        result = 31 * result + (displayDescription?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (sourceUrlPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Fare(displayName=$displayName, displayDescription=$displayDescription, type=$type, sourceUrlPath=$sourceUrlPath)"
    }


}
