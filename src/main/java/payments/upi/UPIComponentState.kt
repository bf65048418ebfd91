/*
 * Holds UPI payment data with fixed validity and readiness flags, which isInputValid and isReady
 * return unchanged.
 */
package payments.upi

import checkout.ComponentState
import com.adyen.checkout.components.core.PaymentComponentData

internal data class UPIComponentState(
    override val data: PaymentComponentData<UPIPaymentMethod>,
    private val isInputValid: Boolean,
    private val isReady: Boolean,
) : ComponentState {

    override fun isInputValid(): Boolean = isInputValid

    override fun isReady(): Boolean = isReady
}
