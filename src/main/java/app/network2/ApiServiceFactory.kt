/*
 * Builds client proxies for two service interfaces from the same builder setup of base URL, HTTP
 * client and converter factory. Each call starts a new builder, so the clients share no builder
 * state.
 */
package app.network2

import http.HttpClient
import rest.ApiClient
import rest.Converter
import service.AlternateApiClient
import service.AuthenticationApiClient

object ApiServiceFactory
{
    fun createApiService(
        baseUrl: String,
        httpClient: HttpClient,
        converterFactory: Converter.Factory ): AuthenticationApiClient =
        configureBuilder( baseUrl, httpClient, converterFactory )
            .build()
            .create( AuthenticationApiClient::class.java )

    fun createAltApiService(
        baseUrl: String,
        httpClient: HttpClient,
        converterFactory: Converter.Factory ): AlternateApiClient =
        configureBuilder( baseUrl, httpClient, converterFactory )
            .build()
            .create( AlternateApiClient::class.java )

    // Shared by both factories so the two clients are set up identically apart from the interface
    // they implement.
    private fun configureBuilder(
        baseUrl: String,
        httpClient: HttpClient,
        converterFactory: Converter.Factory ): ApiClient.RetrofitBuilder =
        ApiClient.RetrofitBuilder()
            .baseUrl( baseUrl )
            .client( httpClient )
            .addConverterFactory( converterFactory )
}
