/*
 * Runs a suspending block inside a scope coroutine created from the caller's context and
 * continuation, and builds cold flows that open that scope afresh for each collection.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Runs the block undispatched inside a scope coroutine made for flow operators.
suspend fun <R> withFlowScope(
  block: suspend CoroutineScope.() -> R,
): R = suspendCoroutineUninterceptedOrReturn { cont ->
  val coroutine = FlowScopeCoroutine(cont.context, cont)
  // The block starts at once in the caller's thread; a result reached without suspending returns
  // directly, otherwise the caller resumes later through cont.
  coroutine.startUndispatchedOrReturn(coroutine, block)
}

fun <R> flowWithScope(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> =
  object : Flow<R> {
    // Nothing runs until collect, and each collect call runs block with that call's collector.
    override suspend fun collect(collector: FlowCollector<R>) {
      withFlowScope { block(collector) }
    }
  }
