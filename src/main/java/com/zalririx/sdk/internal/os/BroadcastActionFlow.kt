package com.zalririx.sdk.internal.os

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking

/**
 * [BroadcastReceiver] implemented as a flow.<br>
 * It can be used to listen for a broadcast.
 * @property context the context used to register and unregister the [BroadcastReceiver]
 * @property coroutineScope the [CoroutineScope] used to share the flow
 * @property actions the intent actions to listen for
 * @property transformer the function used to transform the received [Intent] before it is emitted
 *
 */
internal class BroadcastActionFlow(
        val context: Context,
        private val coroutineScope: CoroutineScope,
        val actions: List<String>,
        val transformer: (intent: Intent) -> Any) {

    val tag: String = "FlowReceiver"

    /**
     * The receiving flow
     */
    val flow = callbackFlow<Any> {
        // Because of WhileSubscribed with no stop timeout, the receiver is registered when the
        // first collector arrives. It is unregistered as soon as the last one leaves, and
        // registered again for the next collector.
        val actionReceiver = ActionBroadcastReceiver(this)

        val filter = IntentFilter().apply {
            actions.forEach { action -> addAction(action) }
        }
        // Not exported, so broadcasts sent by other apps are not delivered to this receiver.
        ContextCompat.registerReceiver(context, actionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Keeps the producer open until collection ends, and pairs every registration with exactly
        // one unregister.
        awaitClose { unregisterSafely(actionReceiver) }
    }.shareIn(coroutineScope, SharingStarted.WhileSubscribed(), replay = 0)

    private inner class ActionBroadcastReceiver(private val producer: ProducerScope<Any>): BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(tag, "onReceive intentAction=${intent.action}")
            // Skips emitting once the producer is closed, because sending into a closed channel
            // would throw.
            if (producer.isActive) {
                // onReceive cannot suspend, so the delivering thread is blocked until the value is
                // handed over. With replay 0, nothing is kept for later collectors.
                runBlocking {
                    producer.send(transformer.invoke(intent))
                }
            }
        }
    }

    /**
     * Unregistering a receiver that is already gone throws. The error is only logged, so closing
     * the flow never fails.
     */
    private fun unregisterSafely(receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Log.d(tag, "error unregistering the receiver: ${e.message}")
        }
    }
}
