/*
 * Declares the Czech online banking payment component by passing all four collaborators unchanged
 * to the generic online banking base, typed with the Czech configuration. The companion exposes a
 * provider instance and the payment method type string, which is also the only entry in
 * PAYMENT_METHOD_TYPES.
 */
package onlinebanking

import action.GenericActionDelegate
import actionhandling.ActionHandlingComponent
import base.OnlineBankingComponent
import delegate.OnlineBankingDelegate
import event.ComponentEventHandler
import provider.OnlineBankingCZComponentProvider

/**
 * Online banking Czech Republic component
 */
class OnlineBankingCZComponent(
    delegate: OnlineBankingDelegate,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler,
) : OnlineBankingComponent<OnlineBankingCZConfiguration>(
    delegate,
    genericActionDelegate,
    actionHandlingComponent,
    componentEventHandler,
) {

    /**
     * Static fields for [OnlineBankingCZComponent]
     */
    companion object {

        @JvmField
        val PROVIDER = OnlineBankingCZComponentProvider()

        /**
         * getOnlineBankingCZConfiguration looks up the configuration by this exact key.
         */
        @Suppress("ktlint:standard:property-naming")
        internal const val PAYMENT_METHOD_TYPE = "onlineBanking_CZ"

        @Suppress("ktlint:standard:property-naming")
        @JvmField
        val PAYMENT_METHOD_TYPES = listOf(PAYMENT_METHOD_TYPE)
    }
}
