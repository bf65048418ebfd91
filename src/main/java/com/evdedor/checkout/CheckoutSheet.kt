// Stands in for the Evdedor checkout sheet (the Evdedor checkout SDK is not served here): it shows nothing and takes no payment, so the session stays pending.
package com.evdedor.checkout

import android.content.Context
import checkout2.CheckoutSheetConfig

class CheckoutSheet(private val context: Context) {
    var config: CheckoutSheetConfig? = null
        private set

    fun present(config: CheckoutSheetConfig) {
        this.config = config
    }

    fun dismiss() {
        config = null
    }
}
