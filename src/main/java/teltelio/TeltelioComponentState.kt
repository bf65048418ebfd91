/*
 * Immutable state for the Teltelio component: payment data plus input-valid and ready flags.
 */
package teltelio

import checkout.ComponentState
import com.adyen.checkout.components.core.PaymentComponentData

data class TeltelioComponentState(
    override val data: PaymentComponentData<TeltelioPaymentMethod>,
    override val isInputValid: Boolean,
    override val isReady: Boolean,
) : ComponentState<TeltelioPaymentMethod>
