package com.zalririx.sdk.api.utils

/**
 * A [Dispatcher] that also hears the server and network failures of an API call.
 */
interface DispatcherWithApiCall<in T> : Dispatcher<T>, Dispatcher.WithApiCall
