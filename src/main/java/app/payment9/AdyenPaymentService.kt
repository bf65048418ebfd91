/*
 * Implements the PaymentHelper contract for the Adyen drop-in. launchCreation accepts only the
 * Adyen creation request. It clears the stored payment methods from that request's response, then
 * starts the drop-in with AdyenDropInService handling its callbacks. supportedMethods returns a
 * fixed set for the ADYEN provider and an empty set for any other provider. That set is built
 * once, in the companion, by expanding each Adyen method type into the app's payment method types.
 */
package app.payment9

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.payment.helper.PaymentHelper
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.common.sdk.domain.model.payment.AdyenPaymentMethodType
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import com.zalririx.payment.adyen.AdyenDropInService
import com.adyen.checkout.dropin.DropIn

internal class AdyenPaymentService : PaymentHelper {

    private var available: Boolean = false

    override fun launchCreation(
        activity: FragmentActivity,
        request: PaymentMethodCreationRequest,
        stateChangeListener: (CreatePaymentMethodState) -> Unit,
        launcher: ActivityResultLauncher<Intent>
    ) {
        if (request is PaymentMethodCreationRequest.Adyen) {
            // Destructured by position, so reordering the request's properties changes what lands
            // here.
            val (dropInConfiguration, paymentMethodsResponse) = request
            // Emptying the stored methods means the drop-in shows no previously saved methods.
            // This changes the response object held by the request itself, not a copy made here.
            paymentMethodsResponse.storedPaymentMethods = emptyList()
            DropIn.startPayment(
                activity = activity,
                launcher = launcher,
                paymentMethodsResponse = paymentMethodsResponse,
                dropInConfiguration = dropInConfiguration,
                dropInService = AdyenDropInService::class.java
            )
        } else {
            // Any other request subtype fails at once, before the drop-in is started or the
            // launcher is used.
            throw IllegalArgumentException(
                "AdyenPaymentService only accepts CreatePaymentMethodRequest.Adyen as request."
            )
        }
    }

    override val isReady: Boolean
        get() = available

    override fun supportedMethods(paymentProvider: PaymentProviderType): Set<PaymentMethodType> {
        return when (paymentProvider) {
            PaymentProviderType.ADYEN -> adyenPaymentMethods
            else -> emptySet()
        }
    }

    companion object {
        /**
         * Built once when the companion is initialised. The when in mapToPaymentMethods has no
         * else branch, so a new AdyenPaymentMethodType will not compile until it is mapped. SCHEME
         * contributes VISA and MASTER_CARD; every other type contributes one entry.
         */
        private val adyenPaymentMethods: Set<PaymentMethodType> = AdyenPaymentMethodType.entries
            .flatMap { mapToPaymentMethods(it) }
            .toSet()

        private fun mapToPaymentMethods(adyenPaymentMethodType: AdyenPaymentMethodType): List<PaymentMethodType> {
            return when (adyenPaymentMethodType) {
                AdyenPaymentMethodType.SCHEME -> listOf(
                    PaymentMethodType.VISA,
                    PaymentMethodType.MASTER_CARD
                )

                AdyenPaymentMethodType.BANCONTACT -> listOf(PaymentMethodType.BANCONTACT)
                AdyenPaymentMethodType.PAYPAL -> listOf(PaymentMethodType.PAYPAL)
                AdyenPaymentMethodType.TWINT -> listOf(PaymentMethodType.TWINT)
                AdyenPaymentMethodType.KLARNA_PAY_NOW -> listOf(PaymentMethodType.KLARNA_PAY_NOW)
                AdyenPaymentMethodType.APPLE_PAY -> listOf(PaymentMethodType.APPLE_PAY)
                AdyenPaymentMethodType.GOOGLE_PAY -> listOf(PaymentMethodType.GOOGLE_PAY)
            }
        }
    }
}
