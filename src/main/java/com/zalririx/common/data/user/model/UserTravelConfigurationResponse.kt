/*
 * Holds a fare type flag value, a travel class level and a fare type display name, and gives
 * instances value semantics, comparing, hashing and printing them by those three fields.
 */
package com.zalririx.common.data.user.model

class UserTravelConfigurationResponse {
    /**
     * For Display only
     */
    private var fareTypeDisplayName: String = ""

    /**
     * Configured travel class level
     */
    private var classLevel: Int = 0

    /**
     * Flags for fare types
     */
    private var fareType: Int = 0


    /**
     * Equal only when all three fields match, so two responses with the same codes but different
     * display names are unequal.
     */
    override fun equals(other: Any?): Boolean {

        if (other === this)
            return true

        if (other !is UserTravelConfigurationResponse)
            return false

        if (fareTypeDisplayName != other.fareTypeDisplayName)
            return false

        if (classLevel != other.classLevel)
            return false

        if (fareType != other.fareType)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = fareTypeDisplayName.hashCode()
        // Folds the fields in declaration order with multiplier 31, using the same fields as
        // equals so equal instances hash alike.
        result = 31 * result + classLevel.hashCode()
        result = 31 * result + fareType.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserTravelConfigurationResponse(fareTypeDisplayName=$fareTypeDisplayName, classLevel=$classLevel, fareType=$fareType)"
    }
}
