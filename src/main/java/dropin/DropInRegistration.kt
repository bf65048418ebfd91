package dropin

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import results.PaymentResult
import results.ResultCallback

/**
 * Registers the launcher of the payment drop-in: the screen it starts answers with its result code
 * and, when it finished, the payload under PAYLOAD_KEY, which reach the callback as a PaymentResult.
 */
object DropInRegistration {
    const val PAYLOAD_KEY = "payload"

    fun register(activity: ComponentActivity, callback: ResultCallback): ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val payload = result.data?.getStringExtra(PAYLOAD_KEY)
            callback.onResult(
                when {
                    result.resultCode != Activity.RESULT_OK -> PaymentResult.Canceled
                    payload != null -> PaymentResult.Finished(payload)
                    else -> PaymentResult.Error(null)
                }
            )
        }
}
