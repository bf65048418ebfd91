/*
 * Defines the item kinds a payment details list can hold: a summary with total, price, status and
 * reference, a section header, and a priced row.
 */
package com.zalririx.history.ui.paymentdetails.model

import com.zalririx.common.domain.model.JourneyId
import com.zalririx.history.ui.common.model.PriceItemUiModel
import com.zalririx.history.ui.payments.model.PaymentStatus

public sealed interface PaymentDetailsItemUiModel {
    public data class Summary(
        val totalLabel: String,
        val price: PriceItemUiModel,
        val status: PaymentStatus,
        val billingAccountName: String?,
        val referenceNumberLabel: String,
    ) : PaymentDetailsItemUiModel

    public data class Header(
        val text: String,
    ) : PaymentDetailsItemUiModel

    /**
     * journeyId and ticketHolderName default to null, so a row can be built without either.
     */
    public data class Row(
        val title: String,
        val subtitle: String?,
        val price: PriceItemUiModel,
        val journeyId: JourneyId? = null,
        val ticketHolderName: String? = null,
    ) : PaymentDetailsItemUiModel
}
