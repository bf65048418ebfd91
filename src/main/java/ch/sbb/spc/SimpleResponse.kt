/*
 * Holds an error code with developer and user messages, defaulting to zero and empty strings; the
 * secondary constructor copies another Response's three values.
 */
package ch.sbb.spc

class SimpleResponse(override val errorCode: Int = 0,
                     override val developerErrorMessage: String? = "",
                     override val userErrorMessage: String = "") : Response {

    constructor(response: Response) : this(errorCode = response.errorCode,
            developerErrorMessage = response.developerErrorMessage, userErrorMessage = response.userErrorMessage)
}
