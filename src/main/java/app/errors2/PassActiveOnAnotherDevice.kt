package app.errors2

import app.error2.ErrorDetail
import app.error2.WarningMessage
import com.zalririx.common.R as CommonResources

/**
 * Reported when storing a pass fails: the pass is active on another device.
 */
class PassActiveOnAnotherDevice : WarningMessage() {
    override val messageRes: Int
        get() = CommonResources.string.PassEditorErrorPassActiveOnAnotherDevice

    override val action: ErrorDetail?
        get() = null
}
