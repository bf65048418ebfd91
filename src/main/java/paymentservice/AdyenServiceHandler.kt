package paymentservice

import com.adyen.checkout.dropin.DropInServiceResult
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import org.json.JSONObject

/**
 * What the Adyen drop-in service hands on: the drop-in's payment and action details (posted to the
 * backend, answered with the drop-in's next step) and the creation errors it reports
 * (app.payment9's PaymentDetailsService).
 */
interface AdyenServiceHandler {
    suspend fun postPaymentDetails(paymentDetails: JSONObject, returnUrl: String): Result<DropInServiceResult>

    suspend fun postActionDetails(paymentDetails: JSONObject): Result<DropInServiceResult>

    fun publish(error: CreatePaymentMethodState.Error)
}
