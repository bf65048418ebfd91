/*
 * Builds an expiry label: the localized expiry string, one space, then month and year joined by a
 * slash.
 */
package com.zalririx.androidkit.payment.method.details.model

import android.content.Context
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.ui.model.LabelUiModel

data class ExpiryDateLabelUiModel(private val paymentMethodExpiry: PaymentMethodExpiry) : LabelUiModel {
    override fun resolveText(context: Context): String {
        // Both values are inserted as they print, with no padding, so month 4 and year 2027 give
        // "4/2027".
        val date = "${paymentMethodExpiry.month}/${paymentMethodExpiry.year}"
        return "${context.getString(R.string.PaymentMethodDetailsExpiryLabel)} $date"
    }
}
