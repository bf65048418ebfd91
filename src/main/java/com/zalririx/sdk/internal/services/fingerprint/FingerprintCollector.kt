/*
 * Creates a new calculator for each DrmScheme entry in declaration order, so nothing is cached
 * across calls, and keeps only the non-null fingerprints.
 */
package com.zalririx.sdk.internal.services.fingerprint

import com.zalririx.sdk.internal.utils.DispatcherProvider

internal class FingerprintCollector(private val dispatcherProvider: DispatcherProvider) {

    suspend fun collectFingerprints(): List<Fingerprint> {
        return DrmScheme.entries.map {
            FingerprintCalculator(it, dispatcherProvider).getFingerprint()
        }.filterNotNull()
    }
}
