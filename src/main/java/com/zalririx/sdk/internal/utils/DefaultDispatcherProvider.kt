package com.zalririx.sdk.internal.utils

/**
 * The coroutine dispatchers that always return the default implementation for each method.
 */
internal class DefaultDispatcherProvider : DispatcherProvider
