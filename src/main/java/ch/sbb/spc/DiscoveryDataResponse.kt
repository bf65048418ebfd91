/*
 * Carries either discovery data or an error in the Response shape. continueIfValid either runs the
 * next step on the data or, for error code 40009, returns an error response of the caller's result
 * type.
 */
package ch.sbb.spc

internal class DiscoveryDataResponse(
        override val errorCode: Int = 0,
        override val developerErrorMessage: String? = "",
        override val userErrorMessage: String = "",
        val discoveryData: DiscoveryRepository.DiscoveryData? = null) : Response {

    /**
     * Copies only the error fields, so discoveryData stays null.
     */
    constructor(response: Response) : this(response.errorCode, response.developerErrorMessage, response.userErrorMessage)

    inline fun <reified T : Any> continueIfValid(continuation: (discoveryData: DiscoveryRepository.DiscoveryData) -> T): T {
        if (errorCode == 40009) {
            return when (T::class) {
                UserInfoResponse::class -> UserInfoResponse(errorCode, developerErrorMessage, userErrorMessage) as T
                TokenResponse::class -> TokenResponse(errorCode, developerErrorMessage, userErrorMessage) as T
                else -> SimpleResponse(errorCode, developerErrorMessage, userErrorMessage) as T
            }
        }

        // For any other code discoveryData must be non-null, or `!!` throws.
        return continuation(discoveryData!!)
    }
}
