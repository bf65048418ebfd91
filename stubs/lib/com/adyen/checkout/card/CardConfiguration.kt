// Stands in for Adyen Checkout's card component configuration (Adyen Checkout 5 is not served here): locale, environment and client key.
package com.adyen.checkout.card

import com.adyen.checkout.core.Environment
import java.util.Locale

class CardConfiguration private constructor(
    val shopperLocale: Locale,
    val environment: Environment,
    val clientKey: String,
) {
    class Builder(
        private val shopperLocale: Locale,
        private val environment: Environment,
        private val clientKey: String,
    ) {
        fun build() = CardConfiguration(shopperLocale, environment, clientKey)
    }
}
