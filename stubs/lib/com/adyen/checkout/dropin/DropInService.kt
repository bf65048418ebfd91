// Stands in for Adyen Checkout's Drop-in service base (Adyen Checkout 5 is not served here): takes the drop-in's payment data, keeps the results dispatched back and hands them to the drop-in's screen bound to it.
package com.adyen.checkout.dropin

import android.app.Service
import android.content.Intent
import android.os.Binder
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

    /** The drop-in's screen, while bound: it goes on with each result handed back. */
    internal var resultListener: ((DropInServiceResult) -> Unit)? = null

    protected fun dispatchResult(result: DropInServiceResult) {
        synchronized(dispatched) { dispatched += result }
        resultListener?.invoke(result)
    }

    /** What the drop-in's screen gets when it binds: the service itself. */
    inner class DropInBinder : Binder() {
        val service: DropInService get() = this@DropInService
    }

    override fun onBind(intent: Intent?): IBinder? = DropInBinder()
}
