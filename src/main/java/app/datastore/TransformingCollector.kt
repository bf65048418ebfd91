/*
 * Applies transform to each Preferences, wraps the value in Result.success and emits it
 * downstream; an exception thrown by transform propagates to the caller's catch.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// 实现了类似[Flow.map]的功能
internal class TransformingCollector<T>(
    private val collector: FlowCollector<Result<T>>,
    private val transform: (t: Preferences) -> T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = collector.emit(Result.success(transform(value)))
}
