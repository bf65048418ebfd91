package app.sdkconfig

import com.zalririx.common.sdk.domain.model.application.ApiBaseUrl
import com.zalririx.common.sdk.domain.model.application.AppInfo

/**
 * The app's name, domain, client id and API base URL, as the SDK is built with them.
 */
interface AppInfoRepository {
	fun getApiBaseUrl(): ApiBaseUrl

	suspend fun getAppInfo(): AppInfo
}
