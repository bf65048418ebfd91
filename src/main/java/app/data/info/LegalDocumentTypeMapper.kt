/*
 * Translates legal document types to and from the string names the API uses, over the same three
 * names in both directions.
 */
package app.data.info

import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.common.domain.model.LegalDocumentType.GTC
import com.zalririx.common.domain.model.LegalDocumentType.PP
import com.zalririx.common.domain.model.LegalDocumentType.WRW

class LegalDocumentTypeMapper {

    /**
     * There is no else branch, so a new LegalDocumentType will not compile until it gets a name
     * here.
     */
    fun toApiName(type: LegalDocumentType): String  = when(type) {
        GTC -> "generalTermsAndConditions"
        PP -> "privacyPolicy"
        WRW -> "rightOfWithdrawalWaiver"
    }

    /**
     * Matching is exact and case-sensitive, so "PrivacyPolicy" throws IllegalArgumentException.
     */
    fun fromApiName(type: String): LegalDocumentType  = when(type) {
        "generalTermsAndConditions" -> GTC
        "privacyPolicy" -> PP
        "rightOfWithdrawalWaiver" -> WRW
        else -> throw IllegalArgumentException("Unable to map legal type: $type")
    }

}
