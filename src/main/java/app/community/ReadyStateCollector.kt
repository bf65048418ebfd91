/*
 * Passes only SdkStateReady values on to the wrapped collector and drops every other state.
 */
package app.community

import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateCollector(private val collector: FlowCollector<SdkState.SdkStateReady>) : FlowCollector<SdkState> {
    override suspend fun emit(value: SdkState) {
        if (value is SdkState.SdkStateReady) {
            collector.emit(value)
        }
    }
}
