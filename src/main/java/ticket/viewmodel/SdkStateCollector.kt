/*
 * Turns each SdkState from the ticket flow into the view model's tracking flag. A tracking state
 * sets the flag to true, a warnings-changed state leaves it as it is, and any other state sets it
 * to false.
 */
package ticket.viewmodel

import timber.log.Timber
import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.flow.FlowCollector

internal class SdkStateCollector(private val viewModel: TrackingViewModel) :
    FlowCollector<SdkState> {
    override suspend fun emit(value: SdkState) {
        handleSdkState(value)
    }

    private suspend fun handleSdkState(state: SdkState?) {
        Timber.d("New sdkState: $state")

        if (state is SdkState.SdkStateTracking) {
            viewModel.mutableTrackingState.emit(true)
        } else if (state !is SdkState.SdkStateWarningsChanged) {
            viewModel.mutableTrackingState.emit(false)
        }
    }
}
