/*
 * Builds navigation destinations for the promotion list. One carries only an action id. The other
 * also carries promotion details in a state bundle. Callers use the companion factory, because the
 * details class is private. Its bundle is built from the stored fields each time it is requested.
 */
package com.zalririx.promotion.ui.list

import android.os.Bundle
import android.os.Parcelable
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.R
import java.io.Serializable
import app.navigation.state.ActionDestination as ActionOnlyDestination
import app.navigation.state.BundledDestination

internal sealed class PromotionsListNavigation {
    companion object Factory {
        /**
         * This destination carries no bundle data, only the action id.
         */
        fun toBelmeRix(): BundledDestination = ActionOnlyDestination(R.id.toBelmeRix)

        fun toPromotionDetailsFromList(
            promoCodeEntry: PromoCodeEntry?,
            promotionId: String?,
            fromRegistration: Boolean,
            title: String?,
        ): BundledDestination = ToPromotionDetailsFromList(
            promoCodeEntry = promoCodeEntry,
            promotionId = promotionId,
            fromRegistration = fromRegistration,
            title = title,
        )
    }

    private data class ToPromotionDetailsFromList(
        val promoCodeEntry: PromoCodeEntry?,
        val promotionId: String?,
        val fromRegistration: Boolean,
        val title: String?,
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toPromotionDetailsFromList

        override fun getStateBundle(): Bundle
            {
                // A new bundle is built on every call, and nullable fields are stored as null
                // under their keys.
                val bundle = Bundle()
                // The entry is stored as Parcelable or Serializable, whichever its type supports
                if (Parcelable::class.java.isAssignableFrom(PromoCodeEntry::class.java)) {
                    // The check is made on the declared class, not on the value, so a null entry
                    // is still written under the key.
                    bundle.putParcelable("promoCodeEntry", promoCodeEntry as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PromoCodeEntry::class.java)) {
                    bundle.putSerializable("promoCodeEntry", promoCodeEntry as Serializable?)
                }
                bundle.putString("promotionId", promotionId)
                bundle.putBoolean("fromRegistration", fromRegistration)
                bundle.putString("title", title)
                return bundle
            }
    }
}
