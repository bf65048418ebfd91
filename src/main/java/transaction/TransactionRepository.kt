package transaction

import app.result.Result

/**
 * Gives one invoice transaction of the user (TransactionFetcher): Success with the transaction,
 * or Failure with the error to show.
 */
interface TransactionRepository {
    suspend fun fetchTransaction(id: String): Result
}
