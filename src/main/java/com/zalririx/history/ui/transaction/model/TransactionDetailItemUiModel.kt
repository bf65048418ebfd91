/*
 * Defines the closed set of row kinds a transaction detail list can show, most pairing a price and
 * currency with a spoken description of that price. Because the interface is sealed, a `when` over
 * these rows can be exhaustive without an else branch. Only Journey and JourneyCorrection let the
 * caller choose clickability; every other row keeps it false.
 */
package com.zalririx.history.ui.transaction.model

import com.zalririx.common.domain.model.JourneyId
import com.zalririx.common.domain.model.TransactionStatus
import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel

sealed interface TransactionDetailItemUiModel {

    val isClickable: Boolean

    data class Header(
        val text: StringResLabelUiModel
    ) : TransactionDetailItemUiModel {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
         * copy and toString, and the private setter stops outside code from enabling it.
         */
        override var isClickable: Boolean = false
            private set
    }

    data class Journey(
        val journeyId: JourneyId?,
        val price: Int,
        val currency: String,
        val priceAccessibilityDescription: String,
        val departureStation: String?,
        val arrivalStation: String?,
        val timeOfDeparture: Long,
        val ticketHolderName: String?,
        override val isClickable: Boolean
    ) : TransactionDetailItemUiModel

    data class JourneyCorrection(
        val journeyId: JourneyId?,
        val price: Int,
        val currency: String,
        val priceAccessibilityDescription: String,
        val correctedAt: Long,
        override val isClickable: Boolean
    ) : TransactionDetailItemUiModel

    data class JourneyBatch(
        val price: Int,
        val currency: String,
        val priceAccessibilityDescription: String
    ) : TransactionDetailItemUiModel {
        override var isClickable: Boolean = false
            private set
    }

    data class Voucher(
        val price: Int,
        val currency: String,
        val priceAccessibilityDescription: String,
        val campaign: String?,
    ) : TransactionDetailItemUiModel {
        override var isClickable: Boolean = false
            private set
    }

    /**
     * Closing row combining the price with the transaction status, billing account and a formatted
     * reference label.
     */
    data class Summary(
        val price: Int,
        val currency: String,
        val priceAccessibilityDescription: String,
        val status: TransactionStatus,
        val billingAccountName: String?,
        val referenceNumber: ArgumentsLabelUiModel
    ) : TransactionDetailItemUiModel {
        override var isClickable: Boolean = false
            private set
    }

}
