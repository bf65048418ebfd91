/*
 * Logs and finishes the given activity for every value it receives, whatever that value is;
 * through FilteredFlow only false values arrive here.
 */
package com.zalririx.androidkit.ticket

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

internal class TicketCloseCollector(private val activity: TicketActivity) : FlowCollector<Boolean> {
    suspend fun onCloseEvent(closed: Boolean) {
        Timber.d("Received ticket close event!")
        activity.finish()
    }

    override suspend fun emit(value: Boolean) {
        onCloseEvent(value)
    }
}
