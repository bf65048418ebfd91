package com.zalririx.sdk.api.services

import unnamed.kaa

/** @exclude */
interface PositionResolvableExceptionListener {
    /**
     * Receives the kaa value as it is; the listener decides how to resolve it.
     */
    fun onResolvableApiException(resolvable: kaa)
}
