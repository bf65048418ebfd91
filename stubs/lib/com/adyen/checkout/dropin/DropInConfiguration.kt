// Stands in for Adyen Checkout's Drop-in configuration (Adyen Checkout 5 is not served here): what the builder was given.
package com.adyen.checkout.dropin

import android.content.Context
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment

class DropInConfiguration private constructor(
    val environment: Environment,
    val clientKey: String,
    val amount: Amount?,
    val showPreselectedStoredPaymentMethod: Boolean,
    val cardConfiguration: CardConfiguration?,
) {
    /**
     * The context is ignored in this stub, unlike Adyen's builder, which takes the shopper locale
     * from it, so this configuration holds no locale.
     */
    class Builder(
        context: Context,
        private val environment: Environment,
        private val clientKey: String,
    ) {
        private var amount: Amount? = null
        private var showPreselectedStoredPaymentMethod = true
        private var cardConfiguration: CardConfiguration? = null

        fun setAmount(amount: Amount) = apply { this.amount = amount }

        fun setShowPreselectedStoredPaymentMethod(show: Boolean) = apply { showPreselectedStoredPaymentMethod = show }

        fun addCardConfiguration(cardConfiguration: CardConfiguration) = apply { this.cardConfiguration = cardConfiguration }

        fun build() = DropInConfiguration(environment, clientKey, amount, showPreselectedStoredPaymentMethod, cardConfiguration)
    }
}
