/*
 * Exposes the tracker repository's observeTicket() stream narrowed to SdkStateDravaTra emissions,
 * so every other SdkState value is dropped.
 */
package app.sdkconfig

import app.repository.TrackerRepository
import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

class IdleSdkStateProvider(
	private val sdkTrackingRepository: TrackerRepository,
) {
	fun getIdleSdkStateFlow(): Flow<SdkState> =
		sdkTrackingRepository.observeTicket().filter { it is SdkState.SdkStateDravaTra }
}
