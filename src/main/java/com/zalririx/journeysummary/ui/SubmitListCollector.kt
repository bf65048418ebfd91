/*
 * Inline flow collector that submits each emitted list of UI models to the adapter.
 */
package com.zalririx.journeysummary.ui

import adapter.PostJourneyAdapter
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class SubmitListCollector(private val dispatcher: PostJourneyAdapter) :
    FlowCollector<List<UiModel>> {
    /**
     * Lists reach the adapter in the order the flow emits them, so the last one submitted is the
     * one shown.
     */
    override suspend fun emit(value: List<UiModel>) {
        dispatcher.submitList(value)
    }
}
