package app.info

import app.sdkconfig.SdkEventsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SdkEventsRepository(
    private val sdkEventsFlow: SdkFlows
) : SdkEventsSource {
    /**
     * catch only sees upstream errors; after emitting the failed Result the flow completes, so
     * later events are not delivered.
     */
    override fun events(): Flow<Result<Any>> {
        val rawSdkEventsFlow = sdkEventsFlow.exceptionFlow()
        // Each event is wrapped in a Result; an upstream error is emitted as a failed Result
        return rawSdkEventsFlow
            .map { Result.success(it) }
            .catch { exception ->
                emit(Result.failure(exception))
            }
    }
}
