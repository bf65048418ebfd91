/*
 * Defines a suspending operation that turns tracking off, callable only from coroutines.
 */
package com.zalririx.common.domain.model

interface TrackingDeactivator {
    suspend fun deactivate()
}
