/*
 * Keeps a shared slot for each outer call's current nested call, and installs an event listener
 * that cancels that nested call when the outer call is cancelled. The listener is created with the
 * call, and forCall later fetches the same slot from the map. Both sides therefore share one
 * reference until the call ends or fails.
 */
package com.zalririx.sdk.internal.services.http.attestation

import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient

internal class NestedCallCancellationRegistry {
    /**
     * WeakHashMap is not thread-safe, so every access is synchronized on the map itself.
     */
    private val activeCalls = WeakHashMap<Call, AtomicReference<Call?>>()

    fun attachTo(builder: OkHttpClient.Builder) {
        builder.eventListenerFactory(::createEventListener)
    }

    internal fun createEventListener(call: Call): EventListener {
        // Tracks the latest nested call of the outer call so that cancelling the outer call
        // also cancels the nested one.

        val activeCall = activeCallFor(call)

        return object : EventListener() {
            override fun callEnd(call: Call) {
                remove(call)
            }

            override fun callFailed(
                call: Call,
                ioe: IOException,
            ) {
                remove(call)
            }

            override fun canceled(call: Call) {
                activeCall.get()?.cancel()
            }
        }
    }

    fun forCall(call: Call): NestedCallCancellation = NestedCallCancellation(call, activeCallFor(call))

    private fun activeCallFor(call: Call): AtomicReference<Call?> =
        synchronized(activeCalls) {
            activeCalls.getOrPut(call) { AtomicReference(null) }
        }

    private fun remove(call: Call) {
        synchronized(activeCalls) {
            activeCalls.remove(call)
        }
    }
}
