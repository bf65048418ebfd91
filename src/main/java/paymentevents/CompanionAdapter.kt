package paymentevents

import app.error2.WarningMessage
import com.zalririx.common.R
import app.error2.DefaultErrorDetail
import app.error2.ErrorDetail

/**
 * MobilePay gave no answer before the registration timed out.
 */
class CompanionAdapter : WarningMessage() {
    override val action: ErrorDetail = DefaultErrorDetail()

    override val messageRes: Int = R.string.MobilePayTimeoutError
}
