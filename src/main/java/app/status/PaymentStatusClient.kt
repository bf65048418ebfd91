/*
 * Posts a payment status request to a fixed relative path through the HTTP client and decodes the
 * reply as a StatusResponse.
 */
package app.status

import F4.HttpClient
import F4.post
import com.adyen.checkout.components.core.internal.data.model.StatusRequest
import com.adyen.checkout.components.core.internal.data.model.StatusResponse

class PaymentStatusClient(private val httpClient: HttpClient) {

    suspend fun fetchStatus(
        clientKey: String,
        statusRequest: StatusRequest,
    ): StatusResponse {

        val url = "services/PaymentInitiation/v1/status"

        // The client key is passed in a map under "token", alongside the request and response
        // serializers.
        return httpClient.post(
            url,
            statusRequest,
            StatusRequest.SERIALIZER,
            StatusResponse.Companion.SERIALIZER,
            mapOf("token" to clientKey),
        )
    }
}
