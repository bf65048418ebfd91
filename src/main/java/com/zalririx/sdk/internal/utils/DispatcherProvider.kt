package com.zalririx.sdk.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The `coroutine dispatchers` for different types of work: calculations, networking, UI handling, etc.
 */
internal interface DispatcherProvider {

    /**
     * The default dispatcher, [Dispatchers.Default], for CPU-bound work.
     */
    fun default(): CoroutineDispatcher = Dispatchers.Default

    /**
     * The dispatcher confined to the Main thread operating with UI objects, [Dispatchers.Main].
     */
    fun main(): CoroutineDispatcher = Dispatchers.Main

    /**
     * A coroutine dispatcher that is not confined to any specific thread, [Dispatchers.Unconfined].
     */
    fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined

    /**
     * The dispatcher for blocking IO tasks, [Dispatchers.IO].
     */
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
