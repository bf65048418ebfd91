/*
 * Builds navigation targets for history screens. Each companion factory wraps its arguments in a
 * private data class that implements BundledDestination, so callers only see that interface. A
 * destination gives an action id from R.id and, when asked, a new Bundle that holds its arguments
 * under fixed string keys. Any reader of that bundle has to use the same keys.
 */
package app.history2

import android.os.Bundle
import android.os.Parcelable
import app.navigation.state.BundledDestination
import com.zalririx.androidkit.R
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import java.io.Serializable

sealed class NavigationDirections {
    companion object {
        /**
         * Shows a invoice transaction in detail
         */
        fun transactionDetails(invoiceTransaction: InvoiceTransactionData): BundledDestination =
            ToTransactionDetails(
                invoiceTransaction
            )

        /**
         * The journey id is passed through unchanged and is later stored as a String under
         * "journeyId".
         */
        fun journeyHistoryDetails(journeyId: String): BundledDestination =
            ToJourneyHistoryDetails(
                journeyId
            )

        /**
         * Every argument has a default, so a call with no arguments gives a null entry, a null
         * promotion id and fromRegistration false.
         */
        fun promotionDetailsFromHistory(
            promoCodeEntry: PromoCodeEntry? = null,
            promotionId: String? = null,
            fromRegistration: Boolean = false
        ): BundledDestination = ToPromotionDetailsFromHistory(
            promoCodeEntry,
            promotionId,
            fromRegistration
        )
    }

    /**
     * As a data class, two destinations that hold equal transactions compare equal.
     */
    private data class ToTransactionDetails(
        val invoiceTransaction: InvoiceTransactionData
    ) : BundledDestination {
        override fun getDestinationId() = R.id.toTransactionDetails
        override fun getStateBundle(): Bundle
            {
                val stateBundle = Bundle()
                // The check runs by reflection each time the bundle is built. Parcelable wins if
                // the type implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(InvoiceTransactionData::class.java)) {
                    stateBundle.putParcelable("invoiceTransaction", invoiceTransaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceTransactionData::class.java)) {
                    stateBundle.putSerializable("invoiceTransaction", invoiceTransaction as Serializable)
                } else {
                    // If the type implements neither interface, nothing fails when the destination
                    // is created; the error is thrown only when getStateBundle is called.
                    throw UnsupportedOperationException(
                        InvoiceTransactionData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return stateBundle
            }
    }

    private data class ToJourneyHistoryDetails(
        val journeyId: String
    ) : BundledDestination {
        override fun getDestinationId() = R.id.toJourneyHistoryDetails
        override fun getStateBundle(): Bundle
            {
                val stateBundle = Bundle()

                // A Bundle is a key-value map, so writing the same key again would replace this
                // value.
                stateBundle.putString("journeyId", journeyId)
                return stateBundle
            }
    }

    private data class ToPromotionDetailsFromHistory(
        val promoCodeEntry: PromoCodeEntry?,
        val promotionId: String?,
        val fromRegistration: Boolean
    ) : BundledDestination {
        override fun getDestinationId() = R.id.toPromotionDetailsFromHistory
        override fun getStateBundle(): Bundle
            {
                val stateBundle = Bundle()
                // Unlike the transaction case, there is no else branch here: if PromoCodeEntry is
                // neither Parcelable nor Serializable, the key is left out and nothing is thrown.
                // A null entry is stored as null under "promoCodeEntry".
                if (Parcelable::class.java.isAssignableFrom(PromoCodeEntry::class.java)) {
                    stateBundle.putParcelable("promoCodeEntry", promoCodeEntry as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PromoCodeEntry::class.java)) {
                    stateBundle.putSerializable("promoCodeEntry", promoCodeEntry as Serializable?)
                }
                // Both values are always written; a null promotionId is stored as a null String.
                stateBundle.putString("promotionId", promotionId)
                stateBundle.putBoolean("fromRegistration", fromRegistration)
                return stateBundle
            }
    }
}
