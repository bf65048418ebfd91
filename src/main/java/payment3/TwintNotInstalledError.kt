package payment3

import app.error2.WarningMessage
import com.zalririx.common.R
import app.error2.DefaultErrorDetail
import app.error2.ErrorDetail

/**
 * TWINT is to be used but its app is not installed.
 */
class TwintNotInstalledError : WarningMessage() {
    override val action: ErrorDetail = DefaultErrorDetail()

    override val messageRes: Int = R.string.DatatransTwintNotInstalledError
}
