/*
 * Turns one ActivePaymentProfile into a radio button model. The injected checker decides whether
 * the profile is valid in the community, and that answer drives both the warning text and the
 * button's validity flag.
 */
package app.payment6

import app.payment.usecase.PaymentProfileValidityChecker
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.profiles.model.ActivePaymentProfile
import com.zalririx.common.model.RadioButtonItemUiModel

class ActivePaymentProfileItemMapper(
    private val isPaymentProfileValidInCommunity: PaymentProfileValidityChecker,
) {

    // A compatibility warning is only shown for profiles that are not valid in the community
    private fun warningFor(isValid: Boolean, isActive: Boolean, isAnyPaymentProfileValid: Boolean): Int? {
        // Order matters: the first branch hides every warning when no profile is valid at all. For
        // example isAnyPaymentProfileValid false, isValid false and isActive true gives null, not
        // the active warning.
        return when {
            !isAnyPaymentProfileValid -> null
            !isValid && isActive -> R.string.ActivePaymentProfileButtonCompatibilityWarning
            !isValid -> R.string.SelectInactivePaymentProfileButtonCompatibilityWarning
            else -> null
        }
    }

    fun toItemUiModel(data: ActivePaymentProfile) = with(data.paymentProfile) {
        // The result is used twice, once for the warning choice and once as the last constructor
        // argument.
        val isValid = isPaymentProfileValidInCommunity.isPaymentProfileValid(this)
        RadioButtonItemUiModel(
            name,
            warningFor(isValid, data.isActive, data.isAnyPaymentProfileValid),
            data.isActive,
            isValid,
        )
    }
}
