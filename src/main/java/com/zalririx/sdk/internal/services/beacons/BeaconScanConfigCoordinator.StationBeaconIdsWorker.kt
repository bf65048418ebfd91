/*
 * A WorkManager job that fetches the station lookup configuration and publishes its beacon UUIDs
 * into the shared BeaconScanConfigState as strings. When the fetch returns an error, it asks
 * WorkManager to retry a limited number of times. After that, it clears the pending request and
 * reports failure.
 */
package com.zalririx.sdk.internal.services.beacons

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalririx.sdk.internal.BeaconScanConfigState
import com.zalririx.sdk.internal.SdkComponentHolder
import com.zalririx.sdk.internal.SdkComponentImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.StationLookupConfiguration
import unnamed.wn3
import unnamed.xn3

internal class StationBeaconIdsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Reads the state when the worker is constructed; this assumes the component held for the
     * application is an SdkComponentImpl, otherwise the cast throws.
     */
    private val lookupState: BeaconScanConfigState =
        (SdkComponentHolder.getComponent(applicationContext) as SdkComponentImpl).beaconScanConfigStateProvider.get()
    override suspend fun doWork(): Result =
        when (val result = lookupState.stationLookupRepository.getStationLookupConfiguration()) {
            is xn3 -> {
                val stationLookupConfiguration: StationLookupConfiguration = result.a
                // Missing beaconUuids yield an empty set, replacing any earlier value; duplicate
                // UUIDs collapse because the result is a set.
                lookupState.stationBeaconIds.value =
                    stationLookupConfiguration.beaconUuids
                        .orEmpty()
                        .map { it.toString() }
                        .toSet()

                Result.success()
            }

            is wn3 -> {
                val error: ErrorResponseInternal = result.a

                // Retry a limited number of times before giving up
                if (this.runAttemptCount < 5) {
                    Result.retry()
                } else {
                    // Clearing pendingRequest happens only on final failure, not on retries.
                    lookupState.pendingRequest = null
                    Result.failure()
                }
            }
        }
}
