/*
 * Holds the four arguments of the promotion details destination and rebuilds them from a Bundle;
 * each key is read only when present, and an absent key gives null, or false for fromRegistration.
 */
package app.promotion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import java.io.Serializable

data class PromotionDetailsArgs(
    val promoCodeEntry: PromoCodeEntry?,
    val promotionId: String?,
    val fromRegistration: Boolean,
    val title: String?
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): PromotionDetailsArgs {
            // Set before any read so that a PromoCodeEntry stored in the bundle can be
            // unmarshalled by get.
            bundle.classLoader = PromotionDetailsArgs::class.java.classLoader
            val __promoCodeEntry : PromoCodeEntry?
            if (bundle.containsKey("promoCodeEntry")) {
                // UnsupportedOperationException is thrown only when the key is present and
                // PromoCodeEntry is neither Parcelable nor Serializable; the nullable cast also
                // accepts a stored null.
                if (Parcelable::class.java.isAssignableFrom(PromoCodeEntry::class.java) ||
                        Serializable::class.java.isAssignableFrom(PromoCodeEntry::class.java)) {
                    __promoCodeEntry = bundle.get("promoCodeEntry") as PromoCodeEntry?
                } else {
                    throw UnsupportedOperationException(PromoCodeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
            } else {
                __promoCodeEntry = null
            }
            val __promotionId : String?
            if (bundle.containsKey("promotionId")) {
                __promotionId = bundle.getString("promotionId")
            } else {
                __promotionId = null
            }
            val __fromRegistration : Boolean
            // A present key holding a non-boolean value also yields false, since getBoolean
            // returns its default in that case.
            if (bundle.containsKey("fromRegistration")) {
                __fromRegistration = bundle.getBoolean("fromRegistration")
            } else {
                __fromRegistration = false
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            return PromotionDetailsArgs(__promoCodeEntry, __promotionId, __fromRegistration,
                    __title)
        }
    }
}
