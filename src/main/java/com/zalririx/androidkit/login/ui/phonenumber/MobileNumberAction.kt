/*
 * Defines the one-shot navigation requests the phone-number screen reads from its state, one per
 * destination.
 */
package com.zalririx.androidkit.login.ui.phonenumber

import com.zalririx.common.domain.model.LegalDocumentType

sealed class MobileNumberAction {
    data object ToCountrySelection : MobileNumberAction()
    class ShowLegalDocument(val legalDocumentType: LegalDocumentType) : MobileNumberAction()
    class ConfirmPhoneNumber(val phoneNumber: String) : MobileNumberAction()
}
