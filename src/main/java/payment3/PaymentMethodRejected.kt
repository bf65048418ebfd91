/*
 * Warns with the rejection string as its text and the default error detail as its action.
 */
package payment3

import app.error2.WarningMessage
import com.zalririx.common.R
import app.error2.DefaultErrorDetail
import app.error2.ErrorDetail

/**
 * The payment provider rejected the payment method.
 */
class PaymentMethodRejected : WarningMessage() {
    override val action: ErrorDetail = DefaultErrorDetail()

    override val messageRes: Int = R.string.PaymentMethodRejectedError
}
