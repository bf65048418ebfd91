/*
 * Outcome of an operation: Success holds an untyped nullable response, Failure an ErrorMessage.
 */
package app.result

import app.error2.ErrorMessage

sealed class Result {

    data class Success(
        val response: Any?
    ) : Result()


    data class Failure(val errorReport: ErrorMessage) : Result()

}
