package com.zalririx.sdk.api.services

import com.google.android.gms.common.api.ResolvableApiException

/** @exclude */
fun interface PositionResolvableExceptionListener {
    /**
     * Receives the ResolvableApiException value as it is; the listener decides how to resolve it.
     */
    fun onResolvableApiException(resolvable: ResolvableApiException)
}
