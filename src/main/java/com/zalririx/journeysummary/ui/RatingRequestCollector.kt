/*
 * Inline flow collector that passes each Boolean rating request straight to the fragment's in-app
 * rating call.
 */
package com.zalririx.journeysummary.ui

import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class RatingRequestCollector(private val fragment: JourneyFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.requestInAppRating(value)
    }
}
