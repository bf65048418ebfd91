package paymentservice

import com.adyen.checkout.dropin.DropInServiceResult
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import org.json.JSONObject

/**
 * What the Adyen drop-in service hands on: the drop-in's payment and action details (posted to the
 * backend, answered with the drop-in's next step) and the creation states it reports.
 */
interface AdyenServiceHandler {
    suspend fun postPaymentDetails(paymentDetails: JSONObject, deviceFingerprint: String): Result<DropInServiceResult>

    suspend fun postActionDetails(actionDetails: JSONObject): Result<DropInServiceResult>

    fun publish(state: CreatePaymentMethodState)
}
