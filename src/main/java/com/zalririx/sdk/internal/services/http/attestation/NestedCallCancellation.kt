/*
 * Links one outer call to the latest nested call it started, so that cancelling the outer call
 * also reaches the nested one.
 */
package com.zalririx.sdk.internal.services.http.attestation

import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import unnamed.CancelErrors

internal class NestedCallCancellation(
    private val outerCall: Call,
    private val activeCall: AtomicReference<Call?>,
) {
    fun throwIfCanceled() {
        if (outerCall.isCanceled()) CancelErrors.fail("Canceled")
    }

    fun track(call: Call) {
        activeCall.set(call)
        if (outerCall.isCanceled()) call.cancel()
    }
}
