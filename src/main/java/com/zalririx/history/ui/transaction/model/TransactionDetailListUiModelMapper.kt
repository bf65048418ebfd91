/*
 * Turns an invoice transaction into the ordered rows of a detail list. toDetailListModel splits
 * the items by subtype and passes each to a private builder, which adds a spoken price text from
 * the shared formatter. It then lays the rows out in a fixed order: journeys, then an
 * additional-charges section, then a deductions section, then one summary row. The optional userId
 * decides whether a journey shows its rider's name and whether a row is marked as paid with the
 * default payment method. ConfigProvider only controls whether the summary shows the billing
 * account name.
 */
package com.zalririx.history.ui.transaction.model

import price.PriceAccessibilityFormatter

import com.zalririx.common.domain.model.InvoiceItem
import com.zalririx.common.domain.model.Transaction
import com.zalririx.common.domain.model.UserId
import com.zalririx.common.domain.model.toMoney
import com.zalririx.common.resources.R
import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel

import app.config.ConfigProvider

class TransactionDetailListUiModelMapper(
    private val configProvider: ConfigProvider,
    private val priceAccessibilityFormatter: PriceAccessibilityFormatter
) {
    /**
     * The billing account name is null whenever the config hides it, and the reference label gets
     * externalId as its only format argument.
     */
    private fun summaryItem(transaction: Transaction.InvoiceTransaction) = TransactionDetailItemUiModel.Summary(
        price = transaction.amount,
        currency = transaction.currency,
        priceAccessibilityDescription = priceAccessibilityFormatter.format(transaction.amount.toMoney(), transaction.currency),
        status = transaction.status,
        billingAccountName = if (configProvider.isBillingAccountNameShown()) transaction.billingAccount.name else null,
        referenceNumber = ArgumentsLabelUiModel(
            R.string.TransactionDetailsReferenceNumber,
            listOf(transaction.externalId)
        )
    )

    private fun journeyBatchItem(item: InvoiceItem.JourneyBatchInvoiceItem, currency: String): TransactionDetailItemUiModel.JourneyBatch =
        TransactionDetailItemUiModel.JourneyBatch(
            price = item.amount,
            currency = currency,
            priceAccessibilityDescription = priceAccessibilityFormatter.format(item.amount.toMoney(), currency),
        )

    private fun voucherItem(item: InvoiceItem.VoucherInvoiceItem, currency: String) =
        TransactionDetailItemUiModel.Voucher(
            price = item.amount,
            currency = currency,
            priceAccessibilityDescription = priceAccessibilityFormatter.format(item.amount.toMoney(), currency),
            campaign = item.campaignName
        )

    private fun journeyItem(
        journey: InvoiceItem.JourneyInvoiceItem,
        currency: String,
        userId: UserId?
    ): TransactionDetailItemUiModel.Journey {
        // With a null userId, any rider name that is not blank is shown; blank or missing names
        // always become null.
        val consumptionUser = journey.invoiceConsumptionUser
        // if a user id is available and the user of the journey is the same
        // then the user's name is hidden
        val consumptionUserName = consumptionUser?.let {
            // Example: userId "A" and rider "B" named "Ann" gives "Ann", while rider "A" gives
            // null.
            val needsToShowOtherSection = userId == null || it.id != userId
            val userName = it.name
            if (needsToShowOtherSection && !userName.isNullOrBlank()) userName else null
        }
        // isPaidWithDefaultPaymentMethod is true when the journey has no consumption user, and
        // otherwise only when that user's id equals userId.
        return TransactionDetailItemUiModel.Journey(
            journeyId = journey.journeyId,
            amount = journey.amount,
            currency = currency,
            amountContentDescription = priceAccessibilityFormatter.format(journey.amount.toMoney(), currency),
            departureStationName = journey.start.stationName,
            arrivalStationName = journey.end.stationName,
            timeOfDeparture = journey.start.timestamp,
            consumptionUserName = consumptionUserName,
            isPaidWithDefaultPaymentMethod = consumptionUser?.let { it.id == userId } ?: true,
        )
    }

    /**
     * Unlike journeys, the consumptionUser value itself is compared with userId, and a null
     * consumptionUser counts as paid by default.
     */
    private fun journeyCorrectionItem(
        item: InvoiceItem.JourneyCorrectionInvoiceItem,
        currency: String,
        userId: UserId?
    ) = TransactionDetailItemUiModel.JourneyCorrection(
        journeyId = item.journeyId,
        amount = item.amount,
        currency = currency,
        amountContentDescription = priceAccessibilityFormatter.format(item.amount.toMoney(), currency),
        correctedAt = item.correctedAt,
        isPaidWithDefaultPaymentMethod = item.consumptionUser?.let { it == userId } ?: true
    )

    /**
     * Item subtypes other than the four filtered below get no row, and each filter keeps the order
     * the items have in data.items.
     */
    fun toDetailListModel(data: Transaction.InvoiceTransaction, userId: UserId?): TransactionDetailListUiModel {
        val currency = data.currency
        // The list is built mutably, then copied with toList so the UI model holds a read-only
        // list.
        return mutableListOf<TransactionDetailItemUiModel>().apply {
            // Journey rows always come first and get no section header.
            val journeys = data.items
                .filterIsInstance<InvoiceItem.JourneyInvoiceItem>()
                .map { journeyItem(it, currency, userId) }
            addAll(journeys)

            val corrections = data.items
                .filterIsInstance<InvoiceItem.JourneyCorrectionInvoiceItem>()

            // Zero-amount corrections count as charges: amounts 0, 5 and -3 put 0 and 5 here and
            // -3 among the deductions.
            val additionalCharges = corrections
                .filter { it.amount >= 0 }
                .map { journeyCorrectionItem(it, currency, userId) }

            val deductionCorrections = corrections
                .filter { it.amount < 0 }
                .map { journeyCorrectionItem(it, currency, userId) }

            val vouchers = data.items
                .filterIsInstance<InvoiceItem.VoucherInvoiceItem>()
                .map { voucherItem(it, currency) }

            val batches = data.items
                .filterIsInstance<InvoiceItem.JourneyBatchInvoiceItem>()
                .map { journeyBatchItem(it, currency) }

            // A header is added only when its section has rows, so no empty section titles appear.
            if (additionalCharges.isNotEmpty()) {
                add(
                    TransactionDetailItemUiModel.Header(
                        StringResLabelUiModel(R.string.AdditionalChargesSectionTitle)
                    )
                )
                addAll(additionalCharges)
            }
            // Any one of the three lists is enough to show the deductions header, and its rows
            // always run batches, vouchers, then corrections.
            if (vouchers.isNotEmpty() || batches.isNotEmpty() || deductionCorrections.isNotEmpty()) {
                add(
                    TransactionDetailItemUiModel.Header(
                        StringResLabelUiModel(R.string.TransactionDeductions)
                    )
                )
                addAll(batches)
                addAll(vouchers)
                addAll(deductionCorrections)
            }
            // The summary always comes last, so a transaction with no items yields a list with
            // only the summary.
            add(summaryItem(data))
        }.let { TransactionDetailListUiModel(list = it.toList()) }
    }
}
