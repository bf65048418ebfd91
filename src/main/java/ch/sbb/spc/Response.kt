/*
 * Describes a result carrying an integer error code and two messages.
 */
package ch.sbb.spc

interface Response {
    val errorCode: Int
    /**
     * May be null, unlike the user message.
     */
    val developerErrorMessage: String?
    val userErrorMessage: String
}
