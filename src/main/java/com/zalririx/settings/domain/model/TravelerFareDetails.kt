/*
 * Gives a fare-details holder hand-written value semantics. equals, hashCode and toString all
 * cover the same four private fields, so two instances are equal exactly when all four match.
 * Adding a field means updating all three methods.
 */
package com.zalririx.settings.domain.model

class TravelerFareDetails {
    private var fareDisplayName: String? = null
    private var fareDisplayDescription: String? = null
    private var fareSourceUrl: String? = null
    private var isAddAgreementAllowed: Boolean = false
    /**
     * Identity is checked first as a shortcut. A null or non-TravelerFareDetails argument is
     * unequal, and the nullable strings then compare with Kotlin's null-safe structural equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelerFareDetails) return false
        if (fareDisplayName != other.fareDisplayName) return false
        if (fareDisplayDescription != other.fareDisplayDescription) return false
        if (fareSourceUrl != other.fareSourceUrl) return false
        if (isAddAgreementAllowed != other.isAddAgreementAllowed) return false
        return true
    }

    /**
     * Folds the fields with the multiply-by-31 scheme, counting a null string as 0. For example,
     * with all strings null and the flag false: 0, 0, 0, then 31*0 + 1237 (false.hashCode()) =
     * 1237.
     */
    override fun hashCode(): Int {
        var result = fareDisplayName?.hashCode() ?: 0
        result = 31 * result + (fareDisplayDescription?.hashCode() ?: 0)
        result = 31 * result + (fareSourceUrl?.hashCode() ?: 0)
        result = 31 * result + isAddAgreementAllowed.hashCode()
        return result
    }

    override fun toString(): String =
        "TravelerFareDetails(fareDisplayName=$fareDisplayName, " +
            "fareDisplayDescription=$fareDisplayDescription, " +
            "fareSourceUrl=$fareSourceUrl, " +
            "isAddAgreementAllowed=$isAddAgreementAllowed)"
}
