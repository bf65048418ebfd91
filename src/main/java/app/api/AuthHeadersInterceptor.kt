/*
 * Adds credential, language and app-domain headers to each request that passes through OkHttp. On
 * every call it blocks the calling thread to get an API object built for the "v1/" path. It copies
 * two of that object's headers onto a copy of the request and sets Accept-Language and
 * X-App-Domain. It then logs the header names and passes the request on.
 */
package app.api

import app.locale2.AcceptLanguageProvider
import timber.log.Timber
import app.sdkconfig.AppInfoRepository
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ResourcePath
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeadersInterceptor(
    private val zalririxApiBuilder: ZalririxApiRequestBuilder,
    private val acceptedLanguagesProvider: AcceptLanguageProvider,
    private val applicationInfoRepository: AppInfoRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val zalririxApi = runBlocking {
            zalririxApiBuilder.buildWithValidCredentials(ResourcePath("v1/"))
        }

        val newRequest = chain.request().newBuilder().apply {
            zalririxApi.headers.forEach {
                // Only Authorization and User-Agent are copied, and any other header on the built
                // object is ignored. header() replaces an existing value with the same name rather
                // than adding a second one.
                when (it.key) {
                    "Authorization",
                    "User-Agent" -> header(it.key, it.value)
                }
            }
            val languages = acceptedLanguagesProvider.acceptLanguage
            header(HEADER_ACCEPT_LANGUAGE, languages)
            runBlocking { header(HEADER_APP_DOMAIN, applicationInfoRepository.getAppInfo().appDomain.value) }
        }.build()
        // Only header names are logged so that credentials stay out of the log
        Timber.d("Network request headers: ${newRequest.headers.names()}")
        return chain.proceed(newRequest)
    }

    companion object {
        const val HEADER_APP_DOMAIN = "X-App-Domain"
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
    }
}
