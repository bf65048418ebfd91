/*
 * Builds the ClientId from build configuration: the alternative id when useAlternativeClientId()
 * is true, otherwise the default id; the flag is checked on every call.
 */
package app.sdkconfig

import app.buildconfig.BuildConfigProvider
import com.zalririx.common.sdk.domain.model.application.ClientId

class ClientIdProvider(
	private val buildConfigProvider: BuildConfigProvider,
) {
	fun getClientId(): ClientId = ClientId(
		if (buildConfigProvider.useAlternativeClientId()) {
			buildConfigProvider.alternativeClientId()
		} else {
			buildConfigProvider.defaultClientId()
		},
	)
}
