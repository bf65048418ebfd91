/*
 * Implements PaymentHelper for the MobilePay and EVDEDOR_PLUS providers. supportedMethods reports
 * the method types that each provider offers. launchCreation shows the shared
 * UniversalPaymentsBottomSheet for a matching creation request. isReady is a constant false.
 */
package payment.service

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.mobilepay.UniversalPaymentsBottomSheet
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import app.payment.helper.PaymentHelper

class PaymentService : PaymentHelper {

    /**
     * Fixed to false when the object is constructed, and nothing in this class changes it
     * afterwards.
     */
    override val isReady: Boolean = false

    /**
     * Only MOBILEPAY and EVDEDOR_PLUS have methods. Every other provider gets an empty set.
     */
    override fun supportedMethods(paymentProvider: PaymentProviderType): Set<PaymentMethodType> =
        when (paymentProvider) {
            // MobilePay is offered only as the single MOBILE_PAY method type.
            PaymentProviderType.MOBILEPAY -> setOf(PaymentMethodType.MOBILE_PAY)
            PaymentProviderType.EVDEDOR_PLUS -> cardTypes
            else -> emptySet()
        }

    override fun launchCreation(
        activity: FragmentActivity,
        request: PaymentMethodCreationRequest,
        stateChangeListener: (CreatePaymentMethodState) -> Unit,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Both accepted request subtypes open the same bottom sheet on the activity's
        // supportFragmentManager. Any other subtype throws IllegalArgumentException instead of
        // reporting through stateChangeListener, so callers need to pass a MobilePay or
        // EvdedorPlus request.
        when (request) {
            is PaymentMethodCreationRequest.MobilePay -> {
                UniversalPaymentsBottomSheet
                    .show(activity.supportFragmentManager)
            }
            is PaymentMethodCreationRequest.EvdedorPlus -> {
                UniversalPaymentsBottomSheet
                    .show(activity.supportFragmentManager)
            }
            else -> throw IllegalArgumentException("given PaymentMethodCreationRequest is incompatible with RejsekortPaymentService.")
        }
    }

    //region private
    companion object {

        /**
         * These are the card brands offered for EVDEDOR_PLUS.
         */
        private val cardTypes =
            setOf(
                PaymentMethodType.MASTER_CARD,
                PaymentMethodType.VISA,
                PaymentMethodType.DANKORT,
                PaymentMethodType.CHINA_UNION_PAY,
                PaymentMethodType.JCB,
                PaymentMethodType.AMEX
            )
    }
    //endregion
}
