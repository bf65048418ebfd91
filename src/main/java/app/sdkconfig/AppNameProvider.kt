/*
 * Wraps the build configuration's appName() value in an AppName, reading it afresh on every call.
 */
package app.sdkconfig

import app.buildconfig.BuildConfigProvider
import com.zalririx.common.sdk.domain.model.application.AppName

class AppNameProvider(
	private val buildConfigProvider: BuildConfigProvider,
) {
	fun getAppName(): AppName = AppName(
		buildConfigProvider.appName(),
	)
}
