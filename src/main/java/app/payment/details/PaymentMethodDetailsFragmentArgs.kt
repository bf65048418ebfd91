/*
 * Rebuilds the two required screen arguments from a Bundle by reading the "paymentMethod" and then
 * the "paymentProfile" key, and returns them as one data class. Each value goes through the same
 * checks: the key is present, the declared type is Parcelable or Serializable, the cast succeeds
 * and the value is non-null. The first check that fails throws an exception.
 */
package app.payment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.androidkit.payment.method.model.PaymentMethodUiModel
import com.zalririx.androidkit.payment.method.model.PaymentProfileUiModel
import java.io.Serializable

data class PaymentMethodDetailsFragmentArgs(
    val paymentMethod: PaymentMethodUiModel,
    val paymentProfile: PaymentProfileUiModel,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodDetailsFragmentArgs {
            // Points the bundle at this class's class loader before any get, so that Parcelable
            // values can be unparcelled into these model classes.
            bundle.classLoader = PaymentMethodDetailsFragmentArgs::class.java.classLoader
            val paymentMethod: PaymentMethodUiModel?
            if (!bundle.containsKey("paymentMethod")) {
                throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
            } else {
                // Tests the declared model class rather than the stored value, so the result is
                // the same on every call. A stored value of another type fails the cast with a
                // ClassCastException instead.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethodUiModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentMethodUiModel::class.java)
                ) {
                    paymentMethod = bundle.get("paymentMethod") as PaymentMethodUiModel?
                } else {
                    throw UnsupportedOperationException(PaymentMethodUiModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // A key that is present but holds null gets this far, because containsKey is true and
            // the nullable cast lets null through.
            if (paymentMethod == null) {
                throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
            }

            // Checked only after paymentMethod passes, so a bundle missing both keys reports only
            // paymentMethod.
            val paymentProfile: PaymentProfileUiModel?
            if (!bundle.containsKey("paymentProfile")) {
                throw IllegalArgumentException("Required argument \"paymentProfile\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(PaymentProfileUiModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentProfileUiModel::class.java)
                ) {
                    paymentProfile = bundle.get("paymentProfile") as PaymentProfileUiModel?
                } else {
                    throw UnsupportedOperationException(PaymentProfileUiModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            if (paymentProfile == null) {
                throw IllegalArgumentException("Argument \"paymentProfile\" is marked as non-null but was passed a null value.")
            }
            return PaymentMethodDetailsFragmentArgs(
                paymentMethod,
                paymentProfile
            )
        }
    }
}
