package onlinebanking

import checkout.ComponentState

import com.adyen.checkout.components.core.PaymentComponentData

/**
 * Component state for [OnlineBankingCZComponent].
 */
data class OnlineBankingCZComponentState(
    override val data: PaymentComponentData<*>,
    override val isInputValid: Boolean,
    override val isReady: Boolean,
) : ComponentState
