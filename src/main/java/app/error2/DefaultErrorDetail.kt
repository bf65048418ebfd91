package app.error2

import com.zalririx.common.R

/**
 * The plain acknowledgement: an OK label whose tap only closes the report.
 */
open class DefaultErrorDetail : ErrorDetail() {
    override val labelRes: Int
        get() = R.string.GenericOK

    override fun run() {
    }
}
