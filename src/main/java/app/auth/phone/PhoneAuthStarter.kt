/*
 * Starts phone authentication by passing the unformatted number to the network service's
 * requestData.
 */
package app.auth.phone

import app.network.NetworkService

internal class PhoneAuthStarter(
    private val authenticationRepository: NetworkService,
) {
    suspend fun authenticate(phoneNumber: String) {
        authenticationRepository.requestData(phoneNumber)
    }
}
