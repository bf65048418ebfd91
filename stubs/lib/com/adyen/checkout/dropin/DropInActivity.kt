// Stands in for Adyen Checkout's Drop-in screen (Adyen Checkout 5 is not served here): it lists the payment method types of the drop-in started last and waits; nothing is paid here (leaving it cancels; only a test answers with a payment).
package com.adyen.checkout.dropin

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

class DropInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val offered = DropIn.pendingDropIns.lastOrNull()?.paymentMethodsResponse?.paymentMethodTypes.orEmpty()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            offered.forEach { type -> addView(TextView(context).apply { text = type }) }
        })
    }
}
