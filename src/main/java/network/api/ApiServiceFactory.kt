package network.api

import app.api.PlaceholderHolder
import app.user3.UserApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceFactory {
    /**
     * Creates and returns a retrofit service.
     *
     * @param baseUrl - the base URL of the API.
     * @return a [UserApi] retrofit service used for API interactions.
     */
    fun createService(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): UserApi {
        // Accesses the PlaceholderHolder object; the value is not used.
        PlaceholderHolder.instance
        // Retrofit rejects a base URL with a path that does not end in "/", failing at build time.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
        // Each call builds a new Retrofit instance and service, so callers should reuse the
        // result.
        return retrofit.create(UserApi::class.java)
    }
}
