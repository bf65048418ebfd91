/*
 * Wraps the value of the build configuration's appDomain() in an AppDomain, reading it again on
 * every call.
 */
package app.sdkconfig

import app.buildconfig.BuildConfigProvider
import com.zalririx.common.sdk.domain.model.application.AppDomain

class AppDomainProvider(
	private val buildConfigProvider: BuildConfigProvider,
) {
	fun getAppDomain(): AppDomain = AppDomain(
		buildConfigProvider.appDomain(),
	)
}
