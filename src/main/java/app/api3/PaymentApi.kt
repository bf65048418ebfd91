package app.api3

/**
 * The counted journeys: read the count, and count one more.
 */
interface PaymentApi {
  suspend fun fetchData(): Int

  suspend fun sendData()
}
