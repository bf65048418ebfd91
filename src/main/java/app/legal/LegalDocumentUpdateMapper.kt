/*
 * Builds the prompt shown when legal documents have changed. It checks whether the changed list
 * holds terms (GTC) and privacy policy (PP) documents, then uses those two flags to pick matching
 * title and instruction strings, and attaches the caller's clickable span to the instruction
 * label.
 */
package app.legal

import android.text.style.ClickableSpan
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.legaldocument.R
import com.zalririx.legaldocument.ui.model.LegalDocumentUi
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateUiModel
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdatedLabelUiModel

class LegalDocumentUpdateMapper {

    private fun titleResFor(termsChanged: Boolean, privacyChanged: Boolean): Int =
        when {
            termsChanged && privacyChanged -> R.string.DocumentUpdateTermsAndConditionsAndPrivacyPolicyChanged
            termsChanged -> R.string.DocumentUpdateTermsAndConditionsChanged
            privacyChanged -> R.string.DocumentUpdatePrivacyPolicy
            else -> error("Legal update prompt should not be shown if there are no updates.")
        }

    private fun instructionResFor(termsChanged: Boolean, privacyChanged: Boolean): Int =
        when {
            termsChanged && privacyChanged -> R.string.DocumentUpdateTermsAndConditionsAndPrivacyPolicyInstructions
            termsChanged -> R.string.DocumentUpdateTermsAndConditionsOnlyInstructions
            privacyChanged -> R.string.DocumentUpdatePrivacyPolicyOnlyInstructions
            else -> error("Legal update prompt should not be shown if there are no updates.")
        }

    fun toUpdateUiModel(
        models: List<LegalDocumentUi>,
        clickableSpan: ClickableSpan
    ): LegalDocumentUpdateUiModel {
        // Documents of any other type, such as WRW, set neither flag. A list holding only those,
        // or an empty list, therefore makes this method throw.
        val termsChanged = models.any { it.type == LegalDocumentType.GTC }
        val privacyChanged = models.any { it.type == LegalDocumentType.PP }
        // The last argument is passed by position and is termsChanged; privacyChanged only affects
        // the chosen strings.
        return LegalDocumentUpdateUiModel(
            instructionText = LegalDocumentUpdatedLabelUiModel(
                instructionResFor(termsChanged, privacyChanged),
                clickableSpan,
            ),
            headerText = StringResLabelUiModel(
                titleResFor(termsChanged, privacyChanged),
            ),
            termsChanged,
        )
    }
}
