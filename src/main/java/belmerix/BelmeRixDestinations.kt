/*
 * Builds a navigation target for promotion details, together with its arguments packed into a
 * Bundle. Callers go through the companion invoke, which wraps the four values in the private
 * ToPromotionDetailsFromJoin and returns it only as a BundledDestination. That object supplies the
 * navigation id and a bundle holding each argument under its own string key.
 */
package belmerix

import android.os.Bundle
import android.os.Parcelable
import app.navigation.state.BundledDestination
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.R
import java.io.Serializable

sealed class BelmeRixDestinations {

    private data class ToPromotionDetailsFromJoin(
        val promoCodeEntry: PromoCodeEntry?,
        val promotionId: String?,
        val fromRegistration: Boolean,
        val title: String?,
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toPromotionDetailsFromJoin

        override fun getStateBundle(): Bundle
            {
                val result = Bundle()
                // The check is made on the PromoCodeEntry class, not on the value, so a null entry
                // still reaches putParcelable or putSerializable as null. If the class implements
                // neither interface, no "promoCodeEntry" key is written.
                if (Parcelable::class.java.isAssignableFrom(PromoCodeEntry::class.java)) {
                    result.putParcelable("promoCodeEntry", this.promoCodeEntry as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PromoCodeEntry::class.java)) {
                    result.putSerializable("promoCodeEntry", this.promoCodeEntry as Serializable?)
                }
                // Null promotionId or title values are stored as null under their keys, not left
                // out.
                result.putString("promotionId", this.promotionId)
                result.putBoolean("fromRegistration", this.fromRegistration)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        /**
         * Lets callers write BelmeRixDestinations(...). With no arguments it gives a null
         * entry, promotionId and title, and fromRegistration false.
         */
        operator fun invoke(
            promoCodeEntry: PromoCodeEntry? = null, promotionId: String? = null,
            fromRegistration: Boolean = false, title: String? = null,
        ): BundledDestination {
            return ToPromotionDetailsFromJoin(
                promoCodeEntry,
                promotionId,
                fromRegistration,
                title,
            )
        }
    }

}
