// Stands in for the Evdedor checkout SDK's event stream (the Evdedor checkout SDK is not served here): only a test publishes on it.
package com.evdedor.checkout

import com.evdedor.checkout.sheet.SDKEventMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object CheckoutEventPublisher {
    private val mutableEvents = MutableSharedFlow<SDKEventMessage>(extraBufferCapacity = 16)

    val events: SharedFlow<SDKEventMessage> = mutableEvents.asSharedFlow()

    fun publish(event: SDKEventMessage): Boolean = mutableEvents.tryEmit(event)
}
