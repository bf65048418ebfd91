/*
 * Wraps the shared Response error fields together with an optional account status; the two
 * secondary constructors build either an error-only response or a successful one that carries a
 * status.
 */
package ch.sbb.spc

/**
 * After login with CalsaRa id the AccountStatusResponse feedbacks the account binding to CalsaRa Mobile.
 */
class AccountStatusResponse(override val errorCode: Int = 0,
                            override val developerErrorMessage: String? = "",
                            override val userErrorMessage: String = "",
                            val calsaRaMobileAccountStatus: AccountStatus? = null): Response {

    /**
     * Copies only the three error fields of the given Response and always leaves the account
     * status null.
     */
    constructor(response: Response) : this(errorCode = response.errorCode,
        developerErrorMessage = response.developerErrorMessage,
        userErrorMessage = response.userErrorMessage,
        calsaRaMobileAccountStatus = null)

    /**
     * Builds a success response: error code 0, empty messages, and the given status.
     */
    constructor(accountStatus: AccountStatus) : this(errorCode = 0,
            developerErrorMessage = "",
            userErrorMessage = "",
            calsaRaMobileAccountStatus = accountStatus)
}
