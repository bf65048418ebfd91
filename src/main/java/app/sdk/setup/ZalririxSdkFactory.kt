/*
 * Builds a ZalririxSdk from app info and the API base URL read from AppInfoRepository. It passes
 * them, together with an OpenID Connect authorization style, into the injected builder. Private
 * extension functions wrap the repository's plain values in the SDK's types.
 */
package app.sdk.setup

import app.sdkconfig.AppInfoRepository
import com.zalririx.common.sdk.domain.model.application.ApiBaseUrl as CommonApiBaseUrl
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.ZalririxSdkBuilder
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import java.net.URL
import kotlinx.coroutines.runBlocking

class ZalririxSdkFactory(
    private val zalririxSdkBuilder: ZalririxSdkBuilder,
    private val appInfoRepository: AppInfoRepository,
) {

    // Builds the SDK instance from the app info stored at runtime
    fun buildSdk(): ZalririxSdk = runBlocking {
        // runBlocking holds the calling thread until both repository reads finish, so a call from
        // the main thread waits that long.
        val appInfo = appInfoRepository.getAppInfo()
        // The STS URL comes from the zalririx.stsUrl system property when it is set, and from the
        // default otherwise. A malformed value makes URL throw MalformedURLException.
        val style = OpenIdConnectAuthorizationStyle(
            clientId = appInfo.clientId.value.toClientId(),
            stsUrl = URL(System.getProperty("zalririx.stsUrl") ?: "https://sts.transit-auth.example/oauth2/")
        )
        val baseUrl = appInfoRepository.getApiBaseUrl()
        // The injected builder is configured in place on each call. The value of build() is the
        // block's result and is what buildSdk returns.
        with(zalririxSdkBuilder) {
            appName(appInfo.appName.value.toAppName())
            appDomain(appInfo.appDomain.value.toAppDomain())
            authorizationStyle(style)
            apiBaseUrl(baseUrl.toApiBaseUrl())
            build()
        }
    }

    private fun CommonApiBaseUrl.toApiBaseUrl() = ApiBaseUrl(url = url)

    private fun String.toClientId() = ClientId(value = this)

    private fun String.toAppName() = AppName.of(this)

    private fun String.toAppDomain() = AppDomain.of(this)

}
