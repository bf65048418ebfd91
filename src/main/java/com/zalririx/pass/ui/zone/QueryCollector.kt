/*
 * Forwards each emitted search query to the adapter's filterBy, so a flow of queries drives the
 * list filtering.
 */
package com.zalririx.pass.ui.zone

import app.list.adapter.FilterableListItemAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class QueryCollector(private val adapter: FilterableListItemAdapter) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        onQueryEmitted(value)
    }

    private suspend fun onQueryEmitted(query: String) {
        adapter.filterBy(query)
    }
}
