/*
 * Fetches the kilometres travelled this year and the user's language from the user API, keeping
 * one field from each reply. Both calls run through runCatchingCoroutine on the provider's
 * secondSource and return a Result.
 */
package app.user2

import app.dispatch.SourceProvider
import app.ui.ext.runCatchingCoroutine
import app.user3.UserApi
import easteregg.feedback.UserRepository

internal class UserRepositoryImpl(
    private val userApiClient: UserApi,
    private val dispatcherProvider: SourceProvider
) : UserRepository {
    override suspend fun fetchStatistics(): Result<Double> =
        runCatchingCoroutine(dispatcherProvider.secondSource) {
            userApiClient.getUserStats().travelledKmsThisYear
        }

    override suspend fun fetchLanguage(): Result<String> =
        runCatchingCoroutine(dispatcherProvider.secondSource) {
            userApiClient.getUserLanguage().language
        }
}
