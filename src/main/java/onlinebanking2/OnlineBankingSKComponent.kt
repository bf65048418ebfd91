/*
 * Declares the onlineBanking_SK payment component, handing its four collaborators unchanged to the
 * base class; the companion supplies the handled types and a default state.
 */
package onlinebanking2

class OnlineBankingSKComponent(
    delegate: O5.c_2,
    genericActionDelegate: v3.c_2,
    actionHandlingComponent: t3.c_2,
    componentEventHandler: u4.l_2,
) : M5.a_2(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler) {
    companion object {
        /**
         * JvmField exposes these as static fields, so Java callers need no Companion accessor.
         */
        @JvmField
        val paymentMethodTypes = listOf("onlineBanking_SK")
        @JvmField
        val defaultState = Y5.a_2()
    }
}
