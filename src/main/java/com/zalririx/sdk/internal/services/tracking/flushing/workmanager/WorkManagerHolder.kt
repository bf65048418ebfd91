/*
 * Holds a WorkManager instance privately and exposes no members.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import androidx.work.WorkManager

internal class WorkManagerHolder(
        private val workManager: WorkManager,
) {

    companion object
}
