/*
 * Declares one call that fetches server info through a dispatcher that also hears API failures.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.utils.DispatcherWithApiCall

/**
 * Reads the server's general information.
 */
interface Info {
    interface GetInfoDispatcher : DispatcherWithApiCall<com.zalririx.sdk.api.domains.Info>

    fun getInfo(dispatcher: GetInfoDispatcher)
}
