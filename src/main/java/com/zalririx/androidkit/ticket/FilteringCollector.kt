/*
 * Passes values from an upstream Boolean flow to a downstream collector, suspending until the
 * downstream emit returns; FilteredFlow uses it for each collection.
 */
package com.zalririx.androidkit.ticket

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // only false values are passed on
        if (!value) {
            downstream.emit(value)
        }
    }
}
