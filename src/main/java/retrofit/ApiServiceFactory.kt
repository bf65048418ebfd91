/*
 * Builds a Retrofit instance from the given base URL, OkHttp client and converter factory, and
 * returns a generated implementation of the AppFeedApiClient interface.
 */
package retrofit

import app.api.PlaceholderHolder
import com.zalririx.appfeed.data.remote.AppFeedApiClient
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceFactory {
    fun createService(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): AppFeedApiClient {
        val devApiMockProvider = PlaceholderHolder.instance
        // Retrofit's baseUrl rejects a URL whose path does not end with a slash.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(AppFeedApiClient::class.java)
    }
}
