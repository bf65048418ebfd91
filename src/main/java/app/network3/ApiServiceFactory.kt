/*
 * Builds an ApiService by passing the base URL, HTTP client and converter factory through
 * ApiClient's builder, then asks the built client to implement the ApiService interface.
 */
package app.network3

import app.api.PlaceholderHolder
import errors3.ApiService
import http.HttpClient
import rest.ApiClient
import rest.Converter

object ApiServiceFactory {

    fun createApiService(
        baseUrl: String,
        httpClient: HttpClient,
        converterFactory: Converter.ConverterFactory,
    ): ApiService {
        val placeholderHolder = PlaceholderHolder
        return ApiClient.RetrofitBuilder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(ApiService::class.java)
    }
}
