package app.api2

import com.zalririx.payment.data.mobilepay.model.CreateMobilePayPaymentMethodResponse

/**
 * MobilePay's registration as the app's backend runs it: send the registration of an alias for a
 * payment profile, fetch the confirmation link. Failures come back as a failed Result.
 */
interface RemoteClient {

    suspend fun sendRequest(addr: String, data: String): Result<CreateMobilePayPaymentMethodResponse>

    suspend fun fetch(): Result<String>
}
