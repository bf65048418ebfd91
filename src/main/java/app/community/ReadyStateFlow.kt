/*
 * Narrows an SdkState flow to ready states by routing each collection through ReadyStateCollector.
 */
package app.community

import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateFlow(private val flow: Flow<SdkState>) : Flow<SdkState.SdkStateReady> {
    override suspend fun collect(collector: FlowCollector<SdkState.SdkStateReady>) {
        flow.collect(ReadyStateCollector(collector))
    }
}
