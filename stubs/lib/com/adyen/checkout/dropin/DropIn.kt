// Stands in for Adyen Checkout's Drop-in launcher (Adyen Checkout 5 is not served here): a started drop-in (its screen: DropInActivity) hands the payment method that the user chooses to its service and ends with the service's answer; nothing is paid here.
package com.adyen.checkout.dropin

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.adyen.checkout.components.core.PaymentMethodsApiResponse

object DropIn {
    /** What the drop-in's launch asks for; the launcher's answer is the drop-in's result. */
    const val ACTION_START = "com.adyen.checkout.dropin.START"

    /** The extra of the drop-in's result that holds the service's finished answer (what the launcher reads). */
    const val RESULT_KEY = "payload"

    /** A drop-in as it was started: what it would show, and the service that would take its payment data. */
    class PendingDropIn(
        val paymentMethodsResponse: PaymentMethodsApiResponse,
        val dropInConfiguration: DropInConfiguration,
        val dropInService: Class<out DropInService>,
    )

    private val started = mutableListOf<PendingDropIn>()

    /** The drop-ins started so far. */
    val pendingDropIns: List<PendingDropIn>
        get() = synchronized(started) { started.toList() }

    fun startPayment(
        activity: Context,
        launcher: ActivityResultLauncher<Intent>,
        paymentMethodsResponse: PaymentMethodsApiResponse,
        dropInConfiguration: DropInConfiguration,
        dropInService: Class<out DropInService>,
    ) {
        synchronized(started) { started += PendingDropIn(paymentMethodsResponse, dropInConfiguration, dropInService) }
        launcher.launch(Intent(ACTION_START).setPackage(activity.packageName))
    }
}
