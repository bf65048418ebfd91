package app.api2

import com.zalririx.payment.domain.model.EvdedorPlusSession

/**
 * Evdedor+'s payment method creation as the app's backend runs it: fetch a checkout session, then
 * register the payment method it created with a payment profile. Failures come back as a failed
 * Result.
 */
interface RemoteService {

    suspend fun sendRequest(token: String, alias: String): Result<Unit>

    suspend fun fetch(): Result<EvdedorPlusSession>
}
