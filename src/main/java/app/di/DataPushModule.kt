package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The remote-config side of the component: the dispatcher that the feature flags read the remote
 * configuration on (off the main thread).
 */
class DataPushModule {
    fun provideRemoteConfigDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
