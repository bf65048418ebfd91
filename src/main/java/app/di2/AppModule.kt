/*
 * Builds the app's networking and data objects by hand: each provide method takes its dependencies
 * as parameters and returns an instance, so a DI container or caller must supply them in
 * dependency order. The HTTP chain runs from the shared OkHttp Dispatcher to OkHttpClientFactory,
 * which makes either a plain client or one with AuthHeadersInterceptor, and that interceptor is
 * built from the request builder, language provider and app info. Each Retrofit service is created
 * from whatever base URL, client and converter factory the caller passes, so which client a
 * service uses is decided outside this class.
 */
package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.content.res.Configuration
import api.solneno.SolneNoApi
import api.solneno.SolneNoByCodeApi
import app.api.ApiClient
import app.api.AuthHeadersInterceptor
import app.api.HelperProvider
import app.api.ZalririxHttpClient as HttpApiClient
import app.api.OkHttpClientFactory
import app.companions.state.DefaultStateSource
import app.dispatch.SourceProvider
import app.info.ZalririxSdkManager as SdkProxy
import app.info.api.InfoService
import app.links.utm.UtmLinkBuilder
import app.links.utm.WebViewChecker
import app.locale2.AcceptLanguageProvider
import app.locale2.AndroidLocaleProvider
import app.pass.PassRepository as DefaultPassRepository
import app.pass.TariffRepository
import app.pass2.DomainPassMapper
import app.pass2.PassMapper
import app.pass2.TariffMapper
import app.repository.Lifecycle
import app.repository.PassCache
import app.repository.PassRepository
import app.repository.UserIdentity
import app.sdkconfig.AppInfoRepository
import app.sdkconfig.SdkRepository
import com.zalririx.common.data.port.UserApiClient
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.google.gson.Gson
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppModule {
    fun provideAcceptedLanguages(configuration: Configuration): AcceptLanguageProvider {
        return AndroidLocaleProvider(configuration)
    }

    fun provideLocalRepository(repository: UserIdentity): UtmLinkBuilder {
        return UtmLinkBuilder(repository)
    }

    /**
     * Reads the API base URL from a new BuildConfigProviderImpl on each call; Retrofit rejects a
     * base URL whose path does not end in '/'.
     */
    fun getBaseUrl(): String {
        return app.buildconfig.BuildConfigProviderImpl().getApiBaseUrl().toString()
    }

    fun provideWebViewHandler(webViewService: Lifecycle): WebViewChecker {
        return WebViewChecker(webViewService)
    }

    /**
     * The Gson instance's settings, such as naming policy and type adapters, decide how the
     * Retrofit services below parse bodies when this factory is passed to them.
     */
    fun provideConverterFactory(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }

    /**
     * Returns the ZalririxHttpClient (imported as HttpApiClient) behind the ApiClient type; it
     * takes the client factory itself, not an OkHttpClient built from it.
     */
    fun provideHttpRequestHandler(
        gson: Gson,
        sdkProxy: SdkProxy,
        httpClientFactory: OkHttpClientFactory,
        applicationScope: CoroutineScope,
        dispatcherProvider: SourceProvider
    ): ApiClient {
        return HttpApiClient(gson, sdkProxy, httpClientFactory, applicationScope, dispatcherProvider)
    }

    /**
     * The factory's HTTP cache sits under the app's cache directory, and the given Dispatcher is
     * handed to it alongside that directory.
     */
    fun provideHttpClientFactory(context: Context, dispatcher: Dispatcher): OkHttpClientFactory {
        return OkHttpClientFactory(context.getCacheDir(), dispatcher)
    }

    /**
     * The four Retrofit methods differ only in the interface class passed to create; each call
     * builds a new Retrofit instance, so sharing one OkHttpClient between services is up to the
     * caller.
     */
    fun provideApiService(baseUrl: String, httpClient: OkHttpClient, converterFactory: Converter.Factory): InfoService {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(InfoService::class.java)
    }

    fun provideGatewayService(baseUrl: String, httpClient: OkHttpClient, converterFactory: Converter.Factory): SolneNoByCodeApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(SolneNoByCodeApi::class.java)
    }

    fun provideCardService(baseUrl: String, httpClient: OkHttpClient, converterFactory: Converter.Factory): SolneNoApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(SolneNoApi::class.java)
    }

    /**
     * Client with the auth interceptor installed; provideDefaultHttpClient below makes one from
     * the same factory without it.
     */
    fun provideHttpClient(httpClientFactory: OkHttpClientFactory, interceptor: AuthHeadersInterceptor): OkHttpClient {
        return httpClientFactory.createClient(interceptor)
    }

    /**
     * Returns the dispatcher held by HelperProvider's singleton instance, not a new one.
     */
    fun provideDispatcher(): Dispatcher {
        return HelperProvider.instance.helper
    }

    fun provideTransactionRepository(
        sdkProxy: SdkProxy,
        repository: SdkRepository,
        passDataDomainMapper: PassMapper,
        passDomainDataMapper: DomainPassMapper
    ): PassRepository {
        // The current SDK's pass manager at each call: the repository is a singleton, and each login replaces the SDK (tearDown).
        return DefaultPassRepository(
            { sdkProxy.companionManager.passManager }, repository, passDataDomainMapper, passDomainDataMapper
        )
    }

    // The current SDK's builder at each request: the interceptor keeps this one, and each login replaces the SDK (tearDown).
    fun provideRequestBuilder(sdkProxy: SdkProxy): ZalririxApiRequestBuilder = object : ZalririxApiRequestBuilder {
        override suspend fun buildWithValidCredentials(path: ResourcePath, queryParams: UrlQueryParams?, appHeaders: Map<String, String>?) =
            sdkProxy.requestBuilder.buildWithValidCredentials(path, queryParams, appHeaders)
    }

    /**
     * provideHttpClient takes the result of this method as its interceptor.
     */
    fun provideRequestInterceptor(requestBuilder: ZalririxApiRequestBuilder, acceptedLanguagesProvider: AcceptLanguageProvider, applicationInfoRepository: AppInfoRepository): AuthHeadersInterceptor {
        return AuthHeadersInterceptor(requestBuilder, acceptedLanguagesProvider, applicationInfoRepository)
    }

    /**
     * Returns a CoroutineDispatcher, the second source of a newly made DefaultStateSource; no
     * analytics object is built here.
     */
    fun provideAnalytics(): CoroutineDispatcher {
        return DefaultStateSource().getSecondSource()
    }

    /**
     * Exposes a TariffRepository as the PassCache type, reading through the same SdkProxy as the
     * pass repository.
     */
    fun provideSdkRepository(sdkProxy: SdkProxy, mapper: TariffMapper): PassCache {
        return TariffRepository(sdkProxy, mapper)
    }

    fun provideDefaultHttpClient(httpClientFactory: OkHttpClientFactory): OkHttpClient {
        return httpClientFactory.createClient()
    }

    fun provideReceiptService(baseUrl: String, httpClient: OkHttpClient, converterFactory: Converter.Factory): UserApiClient {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(UserApiClient::class.java)
    }
}
