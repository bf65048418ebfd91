/*
 * Carries payment data together with input-validity and readiness flags, which b() and c() return
 * as given.
 */
package onlinebanking2

import com.adyen.checkout.components.core.PaymentComponentData

data class OnlineBankingSKComponentState internal constructor(
    override val data: PaymentComponentData,
    private val isInputValid: Boolean,
    private val isReady: Boolean,
) : t4.l_2 {
    override fun b(): Boolean = isInputValid

    override fun c(): Boolean = isReady
}
