// Stands in for Adyen Checkout's Drop-in screen (Adyen Checkout 5 is not served here): it lists the payment method types of the drop-in started last; a tap on one hands it (no card details) to the drop-in's service, and the screen ends with the service's answer (leaving it cancels); nothing is paid here.
package com.adyen.checkout.dropin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.LinearLayout
import android.widget.TextView
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState

class DropInActivity : Activity() {
    private var service: DropInService? = null
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as? DropInService.DropInBinder)?.service?.also { it.resultListener = { result -> runOnUiThread { onResult(result) } } }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /** The payment method that the user chose, as the drop-in hands it to its service. */
    private class Chosen(type: String) : PaymentComponentState {
        override val data = PaymentComponentData(PaymentComponentData.PaymentMethodDetails(type))
        override val isInputValid = true
        override val isReady = true
        override val isValid = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val started = DropIn.pendingDropIns.lastOrNull()
        val offered = started?.paymentMethodsResponse?.paymentMethodTypes.orEmpty()
        started?.let { bound = bindService(Intent(this, it.dropInService), connection, BIND_AUTO_CREATE) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            offered.forEach { type ->
                addView(TextView(context).apply { text = type; setOnClickListener { service?.handleState(Chosen(type)) } })
            }
        })
    }

    /** The service's answer: a finished one ends the drop-in with it, a cancelled or failed one cancels; an action waits. */
    private fun onResult(result: DropInServiceResult) {
        when (result) {
            is DropInServiceResult.Finished -> setResult(RESULT_OK, Intent().putExtra(DropIn.RESULT_KEY, result.result))
            is DropInServiceResult.Cancelled, is DropInServiceResult.Error -> setResult(RESULT_CANCELED)
            is DropInServiceResult.Action -> return
        }
        finish()
    }

    override fun onDestroy() {
        service?.resultListener = null
        if (bound) unbindService(connection)
        super.onDestroy()
    }
}
