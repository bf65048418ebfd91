/*
 * Hands SourceProvider a dispatcher that runs work on the IO pool, at most one task at a time.
 */
package app.companions.state

import app.dispatch.SourceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Default implementation providing values for the [SourceProvider].
 */
class DefaultStateSource : SourceProvider {
    /**
     * Every call builds a new single-slot view, and separate views do not serialize work against
     * each other.
     */
    override fun getSecondSource(): CoroutineDispatcher =
        Dispatchers.IO.limitedParallelism(1)

    companion object
}
