/*
 * Formats an expiry label as the localized expiry string, a space, and the results of a() and b()
 * joined by a slash. For example, values 3 and 9 give "<label> 3/9".
 */
package com.zalririx.payment.ui.details.model

import android.content.Context
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.resources.R
import com.zalririx.common.ui.model.LabelUiModel

internal data class ExpiryDateLabelUiModel(
    private val paymentMethodExpiry: PaymentMethodExpiry,
) : LabelUiModel {
    override fun c(context: Context): String {
        // Values are interpolated as they are, with no zero padding or other formatting.
        val creditCardExpiryDate = "${paymentMethodExpiry.a()}/${paymentMethodExpiry.b()}"
        val expiryLabel =
            context.getString(R.string.PaymentMethodDetailsExpiryLabel)
        return expiryLabel.plus(" ").plus(creditCardExpiryDate)
    }
}
