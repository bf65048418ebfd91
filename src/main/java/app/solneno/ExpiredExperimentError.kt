/*
 * Describes a non-dismissible error for an inactive experiment, with a fixed string resource and
 * the action supplied at construction.
 */
package app.solneno

import androidx.annotation.StringRes
import app.error2.DefaultError
import com.zalririx.common.R

class ExpiredExperimentError(private val expiredExperimentAction: ExpiredExperimentAction) : DefaultError() {
    @StringRes
    override val messageRes: Int = R.string.FtqLabInactiveExperimentError
    override val action: ExpiredExperimentAction
        get() = expiredExperimentAction
    override val isDismissible: Boolean = false
}
