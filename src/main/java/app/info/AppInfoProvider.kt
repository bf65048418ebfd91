/*
 * Implements AppInfoRepository by collecting the app name, domain and client id from separate
 * providers into one AppInfo. It also wraps the build-config base URL as an ApiBaseUrl. Each read
 * of the app info also passes the domain to the Sentry setter.
 */
package app.info

import com.zalririx.common.sdk.domain.model.application.ApiBaseUrl
import com.zalririx.common.sdk.domain.model.application.AppInfo
import app.sdkconfig.AppDomainProvider
import app.sdkconfig.AppInfoRepository
import app.sdkconfig.AppNameProvider
import app.sdkconfig.ClientIdProvider
import app.buildconfig.BuildConfigProvider
import app.sentry.SentryAppDomainSetter

class AppInfoProvider(
  private val buildConfigProvider: BuildConfigProvider,
  private val appNameProvider: AppNameProvider,
  private val appDomainProvider: AppDomainProvider,
  private val clientIdProvider: ClientIdProvider,
  private val sentryAppDomainSetter: SentryAppDomainSetter,
) : AppInfoRepository {

  override fun getApiBaseUrl(): ApiBaseUrl = ApiBaseUrl(buildConfigProvider.getApiBaseUrl())

  override suspend fun getAppInfo(): AppInfo {
    val appName = appNameProvider.getAppName()
    val appDomain = appDomainProvider.getAppDomain()
    val clientId = clientIdProvider.getClientId()
    // Runs on every getAppInfo call, before the AppInfo is built, so Sentry gets the same domain
    // value that is returned.
    sentryAppDomainSetter.setSentryAppDomain(appDomain)
    return AppInfo(
      appName = appName,
      appDomain = appDomain,
      clientId = clientId,
    )
  }
}
