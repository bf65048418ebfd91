/*
 * Describes a deletion-failed error for a dialog: no icon resource (0), a fixed deletion-failed
 * message, and an action supplied by the caller, such as the nested RetryButtonAction.
 */
package app.companion2

import androidx.annotation.StringRes
import app.error2.DefaultError
import app.error2.ErrorDetail
import com.zalririx.common.R

class RetryDialogModel(private val retryAction: ErrorDetail) :
    DefaultError() {
    /**
     * Returns 0 instead of a drawable resource id.
     */
    override val iconRes: Int
        get() = 0

    @get:StringRes
    override val messageRes: Int
        get() {
            return R.string.CompanionsDeleteDeletionFailed
        }

    override val action: ErrorDetail
        get() {
            return retryAction
        }

    /**
     * Adapts a plain lambda to ErrorDetail: run() forwards to the lambda, and the button label is
     * the generic retry string.
     */
    class RetryButtonAction(action: () -> Unit) :
        ErrorDetail() {
        private val actionCallback: () -> Unit

        init {
            this.actionCallback = action
        }

        override fun run() {
            actionCallback.invoke()
        }

        @get:StringRes
        override val labelRes: Int
            get() {
                return R.string.GenericRetry
            }
    }
}
