/*
 * Converts an SDK invoice item into its parcelable domain counterpart by checking its runtime type
 * against four SDK item kinds and calling the matching domain class's own fromSdk.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcelable
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem as SdkJourneyBatchInvoiceItem
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem as SdkJourneyCorrectionInvoiceItem
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem as SdkJourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem as SdkVoucherInvoiceItem

interface DomainInvoiceItem: Parcelable {
    companion object Mapper {
        /**
         * The first matching branch wins, so if one SDK type extends another, the earlier branch
         * takes precedence. Any other item kind yields null, so callers must handle a null result.
         */
        fun fromSdk(sdkInvoiceItem: InvoiceItem): DomainInvoiceItem? =
            when(sdkInvoiceItem) {
                is SdkJourneyBatchInvoiceItem -> JourneyBatchInvoiceItem.fromSdk(sdkInvoiceItem)
                is SdkJourneyCorrectionInvoiceItem -> JourneyCorrectionInvoiceItem.fromSdk(sdkInvoiceItem)
                is SdkJourneyInvoiceItem  -> JourneyInvoiceItem.fromSdk(sdkInvoiceItem)
                is SdkVoucherInvoiceItem -> VoucherInvoiceItem.fromSdk(sdkInvoiceItem)
                else -> null
            }
    }
}
