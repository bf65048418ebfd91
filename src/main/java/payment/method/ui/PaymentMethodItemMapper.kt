/*
 * Turns one payment method and its primary flag into a row UI model. The validator decides the
 * method's validity, and that validity selects both the subtitle text and its colour. The icon
 * comes from the icon mapper and the name from the method's display name.
 */
package payment.method.ui

import app.payment7.PaymentMethodValidator
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.model.PaymentMethodItemUiModel
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodValidity
import com.zalririx.common.model.ColorResUiModel
import com.zalririx.common.model.ColorUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import kotlinx.coroutines.runBlocking

class PaymentMethodItemMapper(
    private val getPaymentMethodValidity: PaymentMethodValidator,
    private val paymentMethodIconMapper: PaymentMethodIconMapper,
) {

    fun toItemUiModel(data: Pair<PaymentMethod, Boolean>): PaymentMethodItemUiModel {
        val paymentMethod = data.first
        val isPrimary = data.second
        // runBlocking holds the calling thread until the suspending validation completes, so
        // toItemUiModel returns only after validity is known.
        val validity = runBlocking { getPaymentMethodValidity.validate(paymentMethod) }

        return PaymentMethodItemUiModel(
            icon = paymentMethodIconMapper.toDrawableUiModel(paymentMethod.type),
            name = StringLabelUiModel(paymentMethod.displayName ?: ""),
            subtitle = validityLabel(validity, isPrimary),
            subtitleColor = validityColor(validity),
        )
    }

    /**
     * Only a valid method can have no subtitle: it shows the primary label when isPrimary is true
     * and null otherwise. Every other validity shows its own status message whatever the primary
     * flag is.
     */
    private fun validityLabel(validity: PaymentMethodValidity, isPrimary: Boolean): LabelUiModel? {
        return when (validity) {
            PaymentMethodValidity.VALID -> primarySubtitleLabel(isPrimary)
            PaymentMethodValidity.EXPIRED -> StringResLabelUiModel(R.string.expirablePaymentMethodExpired)
            PaymentMethodValidity.NOT_AVAILABLE_IN_REGION -> StringResLabelUiModel(R.string.PaymentMethodNotAvailableInRegion)
            PaymentMethodValidity.PENDING -> StringResLabelUiModel(R.string.PaymentMethodAuthorizationStatusPending)
            PaymentMethodValidity.REFUSED -> StringResLabelUiModel(R.string.PaymentMethodAuthorizationStatusRefused)
            PaymentMethodValidity.PAYPAL_DEPRECATED -> StringResLabelUiModel(R.string.PayPalDeprecatedInRegionMigratingToDifferentProvider)
        }
    }

    /**
     * Valid methods get grayscale_040 and pending ones get grayscale_030. Expired,
     * region-unavailable, refused and PayPal-deprecated methods all fall to the else branch and
     * get zalririx_red.
     */
    private fun validityColor(validity: PaymentMethodValidity): ColorUiModel {
        val colorRes = when (validity) {
            PaymentMethodValidity.VALID -> R.color.grayscale_040
            PaymentMethodValidity.PENDING -> R.color.grayscale_030
            else -> R.color.zalririx_red
        }
        return ColorResUiModel(colorRes)
    }

    private fun primarySubtitleLabel(isPrimary: Boolean): StringResLabelUiModel? {
        return if (isPrimary) {
            StringResLabelUiModel(R.string.PrimaryPaymentSubtitle)
        } else {
            null
        }
    }
}
