// Stands in for Adyen Checkout's Drop-in service base (Adyen Checkout 5 is not served here): takes the drop-in's payment data and keeps the results dispatched back.
package com.adyen.checkout.dropin

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentState

abstract class DropInService : Service() {
    private val dispatched = mutableListOf<DropInServiceResult>()

    /** The results handed back to the drop-in so far. */
    val dispatchedResults: List<DropInServiceResult>
        get() = synchronized(dispatched) { dispatched.toList() }

    abstract fun handleState(state: PaymentComponentState)

    abstract fun handleAction(actionComponentData: ActionComponentData)

    protected fun dispatchResult(result: DropInServiceResult) {
        synchronized(dispatched) { dispatched += result }
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
