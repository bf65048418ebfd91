/*
 * Declares three methods that return the coroutine dispatchers for main, IO and default work.
 */
package com.zalririx.sdk.internal.utils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface DispatcherProvider {
    CoroutineDispatcher main();

    CoroutineDispatcher io();

    CoroutineDispatcher defaultDispatcher();

    /**
     * The static helpers ignore the provider passed in and return the shared kotlinx Dispatchers
     * Main, IO and Default objects. Implementations can delegate to them.
     */
    abstract class DefaultImpls {
        public static CoroutineDispatcher main(DispatcherProvider dispatcherProvider) {
            return Dispatchers.getMain();
        }

        public static CoroutineDispatcher io(DispatcherProvider dispatcherProvider) {
            return Dispatchers.getIO();
        }

        public static CoroutineDispatcher defaultDispatcher(DispatcherProvider dispatcherProvider) {
            return Dispatchers.getDefault();
        }
    }
}
