// Stands in for Adyen Checkout's payment component state (Adyen Checkout 5 is not served here).
package com.adyen.checkout.components.core

interface PaymentComponentState {
    val data: PaymentComponentData
    val isInputValid: Boolean
    val isReady: Boolean
    val isValid: Boolean
}
