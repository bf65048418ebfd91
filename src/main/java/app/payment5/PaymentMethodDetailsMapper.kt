/*
 * Turns a payment method and a boolean flag into the details screen's UI model. The icon comes
 * from the injected icon mapper and the creation date from the injected date mapper. The expiry
 * label is null when the method has no expiry.
 */
package app.payment5

import app.ui.ext.toVisibility
import banner.DateTimeLabelMapper
import com.zalririx.androidkit.payment.method.details.model.CreationDateLabelUiModel
import com.zalririx.androidkit.payment.method.details.model.ExpiryDateLabelUiModel
import com.zalririx.androidkit.payment.method.details.model.PaymentMethodDetailsUiModel
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.ui.model.StringLabelUiModel
import payment.method.ui.PaymentMethodIconMapper

class PaymentMethodDetailsMapper(
    private val dateAndTimeMapper: DateTimeLabelMapper,
    private val paymentMethodIconMapper: PaymentMethodIconMapper,
) {
    fun toUiModel(data: Pair<PaymentMethod, Boolean>): PaymentMethodDetailsUiModel {
        val paymentMethod = data.first
        // The flag is negated before toVisibility. For example, true gives the visibility for
        // false, which is used for the make-primary control.
        val hasNoOtherSelectedMethods = data.second

        return PaymentMethodDetailsUiModel(
            icon = paymentMethodIconMapper.toDrawableUiModel(paymentMethod.type),
            displayName = StringLabelUiModel(paymentMethod.displayName ?: ""),
            makePrimaryVisibility = (!hasNoOtherSelectedMethods).toVisibility(),
            expiryDate = createExpiryDateLabel(paymentMethod),
            creationDate = createCreationDateLabel(paymentMethod),
        )
    }

    /**
     * A method with no expiry yields null instead of a label.
     */
    private fun createExpiryDateLabel(paymentMethod: PaymentMethod) = paymentMethod.expiry?.let {
        ExpiryDateLabelUiModel(
            paymentMethodExpiry = it,
        )
    }

    /**
     * The raw value of createdAt is passed to the formatter.
     */
    private fun createCreationDateLabel(paymentMethod: PaymentMethod) = CreationDateLabelUiModel(
        creationDate = dateAndTimeMapper.formatDateTime(paymentMethod.createdAt.value),
    )
}
