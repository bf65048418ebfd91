/*
 * Carries an SDK event with optional session state and message payload.
 */
package com.evdedor.checkout.sheet

import androidx.annotation.Keep

import sdkevents.SDKEvent

@Keep
class SDKEventMessage(
    val event: SDKEvent,
    val sessionState: String?,
    val data: SDKMessage?
)
