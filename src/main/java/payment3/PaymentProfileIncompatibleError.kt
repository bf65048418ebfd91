package payment3

import app.error2.WarningMessage
import com.zalririx.common.R
import app.error2.DefaultErrorDetail
import app.error2.ErrorDetail

/**
 * The active payment profile does not fit the selected payment method.
 */
class PaymentProfileIncompatibleError : WarningMessage() {
    override val action: ErrorDetail = DefaultErrorDetail()

    override val messageRes: Int = R.string.PaymentProfileIncompatibleError
}
