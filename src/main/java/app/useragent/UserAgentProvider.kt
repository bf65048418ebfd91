/*
 * Supplies the User-Agent header from a request built with an empty resource path and caches it;
 * while the header is null, it is fetched again on each call.
 */
package app.useragent

import com.zalririx.sdk.api.services.http.ResourcePath
import app.info.ZalririxSdkManager
import app.repository.ConfigRepository

class UserAgentProvider(
  sdkProxy: ZalririxSdkManager
) : ConfigRepository {

  private var userAgent: String? = null
  private val builder = sdkProxy.requestBuilder

  override suspend fun fetchConfig(): String? {
    if (userAgent == null) {
      userAgent = builder.buildWithValidCredentials(ResourcePath(""))
        .headers["User-Agent"]
    }
    return userAgent
  }
}
