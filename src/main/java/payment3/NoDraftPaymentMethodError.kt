package payment3

import app.error2.WarningMessage
import com.zalririx.common.R
import app.error2.DefaultErrorDetail
import app.error2.ErrorDetail

/**
 * A payment method was to be added, but no draft of it was found.
 */
class NoDraftPaymentMethodError : WarningMessage() {
    override val action: ErrorDetail = DefaultErrorDetail()

    override val messageRes: Int = R.string.NoDraftPaymentMethodError
}
