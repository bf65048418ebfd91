package paymentevents

import app.error2.WarningMessage
import com.zalririx.common.R
import app.error2.DefaultErrorDetail
import app.error2.ErrorDetail

/**
 * The payment method was rejected or not found while MobilePay registered it.
 */
class PaymentMethodError : WarningMessage() {
    override val action: ErrorDetail = DefaultErrorDetail()

    override val messageRes: Int = R.string.MobilePayPaymentMethodError
}
