package app.sdkconfig

import kotlinx.coroutines.flow.Flow

/**
 * The SDK's location-settings exceptions that the user can resolve, each as a Result.
 */
interface SdkEventsSource {
    fun events(): Flow<Result<Any>>
}
