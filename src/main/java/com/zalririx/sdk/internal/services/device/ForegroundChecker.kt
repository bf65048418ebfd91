/*
 * Answers whether the app is in the foreground; LifeCycleMonitor implements it.
 */
package com.zalririx.sdk.internal.services.device

fun interface ForegroundChecker {
    fun isInForeground(): Boolean
}
