/*
 * Builds the navigation destination for the payment method details screen, carrying the chosen
 * method and its profile as bundle arguments. The companion factory is the only entry point. The
 * private data class holds both models and writes them in getStateBundle under the keys
 * paymentMethod and paymentProfile.
 */
package com.zalririx.androidkit

import app.navigation.state.BundledDestination
import android.os.Bundle
import android.os.Parcelable
import com.zalririx.androidkit.payment.method.model.PaymentMethodUiModel
import com.zalririx.androidkit.payment.method.model.PaymentProfileUiModel
import java.io.Serializable

abstract class PaymentDirections {
    companion object {
        fun paymentMethodDetailsDestination(paymentMethod: PaymentMethodUiModel, paymentProfile: PaymentProfileUiModel): BundledDestination {
            return ToPaymentMethodDetails(paymentMethod, paymentProfile)
        }
    }

    private data class ToPaymentMethodDetails(
        private val paymentMethod: PaymentMethodUiModel,
        private val paymentProfile: PaymentProfileUiModel,
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toPaymentMethodDetails

        /**
         * Each model is checked on its declared type, with Parcelable preferred over Serializable.
         * A type that implements neither throws UnsupportedOperationException when the bundle is
         * built. The paymentMethod check runs first, so if it throws, paymentProfile is never
         * written.
         */
        override fun getStateBundle(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PaymentMethodUiModel::class.java)) {
                    result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethodUiModel::class.java)) {
                    result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PaymentMethodUiModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // This check does not depend on the paymentMethod check, so the two models may be
                // stored by different mechanisms, one as Parcelable and the other as Serializable.
                if (Parcelable::class.java.isAssignableFrom(PaymentProfileUiModel::class.java)) {
                    result.putParcelable("paymentProfile", this.paymentProfile as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentProfileUiModel::class.java)) {
                    result.putSerializable("paymentProfile", this.paymentProfile as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PaymentProfileUiModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
