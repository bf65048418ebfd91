/*
 * Serializable holder of a travel account's fare settings whose six fields are all private, so
 * other code can only compare, hash or print it. The equals, hashCode and toString overrides are
 * written by hand over every field, giving the value behaviour a data class would. Any field added
 * later must be added to all three to keep them consistent.
 */
package com.zalririx.common.data.user.model

import kotlinx.serialization.Serializable

@Serializable
class BffTravelAccountSettingsResponse(
    private val classLevel: Int,
    private val fareType: String,
    private val fareTypeDisplay: String,
    private val fareTypeDescription: String?,
    private val sourceUrlPath: String?,
    private val isAddAgreementAllowed: Boolean
) {
    /**
     * Equal only when the other object has the same type and all six fields match; two null
     * nullable fields count as matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is com.zalririx.common.data.user.model.BffTravelAccountSettingsResponse) return false

        if (classLevel != other.classLevel) return false
        if (fareType != other.fareType) return false
        if (fareTypeDisplay != other.fareTypeDisplay) return false
        if (fareTypeDescription != other.fareTypeDescription) return false
        if (sourceUrlPath != other.sourceUrlPath) return false
        if (isAddAgreementAllowed != other.isAddAgreementAllowed) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields in declaration order as 31 * result + hash, with a null field adding 0, so
        // objects that are equal always get the same hash.
        var result = classLevel.hashCode()
        result = 31 * result + fareType.hashCode()
        result = 31 * result + fareTypeDisplay.hashCode()
        result = 31 * result + (fareTypeDescription?.hashCode() ?: 0)
        result = 31 * result + (sourceUrlPath?.hashCode() ?: 0)
        result = 31 * result + isAddAgreementAllowed.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field, with a null nullable field shown as null.
        return "BffTravelAccountSettingsResponse(classLevel=$classLevel, fareType=$fareType, fareTypeDisplay=$fareTypeDisplay, fareTypeDescription=$fareTypeDescription, sourceUrlPath=$sourceUrlPath, isAddAgreementAllowed=$isAddAgreementAllowed)"
    }

}
