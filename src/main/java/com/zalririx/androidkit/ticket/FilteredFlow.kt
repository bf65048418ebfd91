/*
 * Wraps a Boolean flow so that each collection sends upstream values through FilteringCollector,
 * which forwards only false ones.
 */
package com.zalririx.androidkit.ticket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilteringCollector(collector))
    }
}
