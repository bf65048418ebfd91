/*
 * Builds a warning message whose text resource depends on the pass subtype and whose action is a
 * default error detail.
 */
package app.errors2

import app.error2.WarningMessage
import app.error2.ErrorDetail
import app.error2.DefaultErrorDetail
import com.zalririx.common.R as CommonResources
import com.zalririx.common.domain.model.Pass

class PassEditorError(
    private val pass: Pass,
) : WarningMessage() {
    /**
     * Any pass other than VvvCardPass or CalsaRa falls through to the generic not-found message.
     */
    override val messageRes: Int
        get() = when (pass) {
            is Pass.VvvCardPass -> CommonResources.string.PassEditorErrorVVVUserDetailsMismatch
            is Pass.CalsaRa -> CommonResources.string.PassEditorErrorCalsaRaCKMNumberNotFound
            else -> CommonResources.string.PassEditorErrorPassOrTravelCardNotFound
        }

    /**
     * Because this is a getter, every read creates a new DefaultErrorDetail, just as every read of
     * messageRes recomputes the resource from the pass.
     */
    override val action: ErrorDetail
        get() = DefaultErrorDetail()
}
