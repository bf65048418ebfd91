// Stands in for Adyen Checkout's amount (Adyen Checkout 5 is not served here): a currency and a value in minor units.
package com.adyen.checkout.components.core

data class Amount(
    var currency: String? = null,
    var value: Long = 0,
)
