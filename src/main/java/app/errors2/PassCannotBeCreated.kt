package app.errors2

import app.error2.ErrorDetail
import app.error2.WarningMessage
import com.zalririx.common.R as CommonResources

/**
 * Reported when storing a pass fails: the pass cannot be created.
 */
class PassCannotBeCreated : WarningMessage() {
    override val messageRes: Int
        get() = CommonResources.string.PassEditorErrorPassCannotBeCreated

    override val action: ErrorDetail?
        get() = null
}
