package app.payment.helper

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest

/**
 * One payment provider's way of creating a payment method (Adyen, Datatrans, MobilePay), as
 * PaymentHelperFactory hands it out.
 */
interface PaymentHelper {
    /** True when the helper's creation flow runs in a web view, which must then be available. */
    val isReady: Boolean

    /** The payment method types that this helper creates for the provider; empty for others. */
    fun supportedMethods(paymentProvider: PaymentProviderType): Set<PaymentMethodType>

    /** Starts creating the requested payment method; its states reach stateChangeListener. */
    fun launchCreation(
        activity: FragmentActivity,
        request: PaymentMethodCreationRequest,
        stateChangeListener: (CreatePaymentMethodState) -> Unit,
        launcher: ActivityResultLauncher<Intent>
    )
}
