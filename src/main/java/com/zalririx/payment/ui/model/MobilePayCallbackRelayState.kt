/*
 * Sealed states for relaying a mobile-pay callback: loading, failure with its throwable, or
 * success that leads to payments or registration.
 */
package com.zalririx.payment.ui.model

sealed interface MobilePayCallbackRelayState {

    data object Loading : MobilePayCallbackRelayState

    data class Error(val throwable: Throwable) : MobilePayCallbackRelayState

    data object SuccessGoToPayments : MobilePayCallbackRelayState

    data object SuccessGoToRegistration : MobilePayCallbackRelayState

}
