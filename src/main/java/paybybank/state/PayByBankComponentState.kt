/*
 * Immutable state for the Pay by Bank component, holding its payment data and exposing the
 * input-valid and ready flags through b and c.
 */
package paybybank.state

import com.adyen.checkout.components.core.PaymentComponentData
import t4.l_2

internal data class PayByBankComponentState(
    override val data: PaymentComponentData<PayByBankPaymentMethod>,
    private val isInputValid: Boolean,
    private val isReady: Boolean
) : l_2<PayByBankPaymentMethod> {

    override fun b(): Boolean = isInputValid

    override fun c(): Boolean = isReady
}
