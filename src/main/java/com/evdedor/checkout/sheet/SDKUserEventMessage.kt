/*
 * Wraps one user event; @Keep preserves it under code shrinking.
 */
package com.evdedor.checkout.sheet

import androidx.annotation.Keep

import sdkevents.SDKUserEvent

@Keep
class SDKUserEventMessage(
    val event: SDKUserEvent
)
