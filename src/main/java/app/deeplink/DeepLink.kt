/*
 * Maps the first path segment of an incoming link to one of four fixed link types, each matched by
 * its path string. Invoice and journey links can also read an "id" query parameter from the same
 * URI, logging and returning null when the URI cannot supply query parameters.
 */
package app.deeplink

import timber.log.Timber
import android.net.Uri

sealed class DeepLink(val path: String) {
    data object PaymentMethods : DeepLink("payment-methods")
    data object Mgm : DeepLink("mgm")
    data object InvoiceDetails : DeepLink("invoices") {
        fun getInvoiceId(uri: Uri?) =
            try {
                // A null uri yields null without a call; Uri.getQueryParameter throws
                // UnsupportedOperationException on opaque URIs such as mailto ones.
                uri?.getQueryParameter("id")
            } catch (e: UnsupportedOperationException) {
                Timber.e(e, "No invoiceId for query: $uri")
                null
            }
    }
    data object JourneyHistory : DeepLink("journey-history") {
        fun getJourneyId(uri: Uri?) =
            try {
                uri?.getQueryParameter("id")
            } catch (e: UnsupportedOperationException) {
                Timber.e(e, "No journeyId for query: $uri")
                null
            }
    }

    companion object {
        // Resolves the deep link from the first path segment.
        fun fromSegments(segments: List<String?>?): DeepLink? = when (segments?.firstOrNull()) {
            // A null or empty list, a null first segment or an unmatched one all give null, and
            // matching is exact and case-sensitive.
            PaymentMethods.path -> PaymentMethods
            Mgm.path -> Mgm
            InvoiceDetails.path -> InvoiceDetails
            JourneyHistory.path -> JourneyHistory
            else -> null
        }
    }
}
