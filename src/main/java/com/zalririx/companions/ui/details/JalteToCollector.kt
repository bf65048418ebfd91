/*
 * A flow collector that passes every emitted JalteToState straight to the fragment's
 * onJalteToState, on the collecting coroutine.
 */
package com.zalririx.companions.ui.details

import com.zalririx.pass.ui.created.model.JalteToState
import kotlinx.coroutines.flow.FlowCollector

class JalteToCollector(private val fragment: CompanionDetailsFragment) : FlowCollector<JalteToState> {
    override suspend fun emit(state: JalteToState) {
        fragment.onJalteToState(state)
    }
}
