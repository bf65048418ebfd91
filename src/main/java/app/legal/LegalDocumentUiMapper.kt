/*
 * Maps a legal document to its UI model by keeping its URL and choosing a title string resource
 * from the document type.
 */
package app.legal

import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.R
import com.zalririx.legaldocument.domain.model.LegalDocument
import com.zalririx.legaldocument.ui.model.LegalDocumentUiModel

class LegalDocumentUiMapper {

    private fun titleResFor(type: LegalDocumentType): Int {
        // The when has no else, so adding a LegalDocumentType value stops compilation here until
        // that value gets a title.
        return when (type) {
            LegalDocumentType.GTC -> R.string.AboutMenuGTCTitle
            LegalDocumentType.PP -> R.string.AboutMenuPrivacyPolicyTitle
            LegalDocumentType.WRW -> R.string.RightOfWithdrawalWaiverDocumentTitle
        }
    }

    fun toUiModel(data: LegalDocument): LegalDocumentUiModel =
        LegalDocumentUiModel(
            documentTitle = titleResFor(data.type),
            documentUrl = data.documentUrl,
        )
}
