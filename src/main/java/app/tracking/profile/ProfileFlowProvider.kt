/*
 * Exposes the repository's journeyFlow, reading it again on each access to profileFlow.
 */
package app.tracking.profile

import app.mapping.JourneyWatcher

class ProfileFlowProvider(
    private val repository: JourneyWatcher
) {
    val profileFlow
        get() = repository.journeyFlow
}
