/*
 * Sealed set of states for a callback relay: still loading, failed with a throwable, or succeeded
 * toward registration or payments.
 */
package com.zalririx.payment.ui.mobilepay.model

sealed interface MobilePayCallbackRelayState {
    data object Loading : MobilePayCallbackRelayState
    data class Error(val throwable: Throwable) : MobilePayCallbackRelayState
    data object SuccessGoToRegistration : MobilePayCallbackRelayState
    data object SuccessGoToPayments : MobilePayCallbackRelayState
}
