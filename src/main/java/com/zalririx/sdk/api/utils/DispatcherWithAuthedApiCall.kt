package com.zalririx.sdk.api.utils

/**
 * A [Dispatcher] for calls made as the signed-in user: server, network and auth failures.
 */
interface DispatcherWithAuthedApiCall<in T> : DispatcherWithApiCall<T>, Dispatcher.WithAuthedApiCall
