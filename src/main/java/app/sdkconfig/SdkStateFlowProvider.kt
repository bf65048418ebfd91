/*
 * Maps each session result from the repository to true only when it succeeded with a non-null
 * value.
 */
package app.sdkconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SdkStateFlowProvider(
	private val sdkRepository: SdkRepository,
) {
	fun getSdkStateFlow(): Flow<Boolean> =
		sdkRepository.sessionFlow().map { it.isSuccess && it.getOrNull() != null }
}
