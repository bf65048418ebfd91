/*
 * Lets concurrent callers share one in-flight suspend computation. The first caller to put its
 * lazy job into the atomic slot runs its block, and every other caller awaits that job's result
 * instead of running its own block. The slot is emptied when the job completes, so the next call
 * starts a fresh job. cancel() does not stop the job; it only waits for it to end.
 */
package com.zalririx.sdk.internal.oidc

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class ControlledRunner {
    private val current: AtomicReference<Deferred<Any?>?> = AtomicReference(null)

    suspend fun <T> runExclusive(block: suspend () -> T): T {
        // Fast path: if a job is already in the slot, its result is returned with an unchecked
        // cast, so callers sharing one runner must expect the same result type.
        current.get()?.let {
            @Suppress("UNCHECKED_CAST")
            return it.await() as T
        }
        val result = coroutineScope {
            // The job is LAZY so its block only starts at await after winning the slot; a job that
            // loses is cancelled before its block ever runs.
            val job = async(start = CoroutineStart.LAZY) {
                block()
            }
            // Clears the slot only while it still holds this job, so a newer job is never evicted.
            job.invokeOnCompletion { current.compareAndSet(job, null) }
            val jobResult: T
            while (true) {
                // If the compare-and-set fails but the slot then reads null, the holder finished
                // in between; yield and retry rather than await nothing.
                when (current.compareAndSet(null, job)) {
                    true -> {
                        jobResult = job.await()
                        break
                    }
                    false -> {
                        val existingJob = current.get()
                        if (existingJob != null) {
                            job.cancel()
                            @Suppress("UNCHECKED_CAST")
                            jobResult = existingJob.await() as T
                            break
                        } else {
                            yield()
                        }
                    }
                }
            }
            jobResult
        }
        return result
    }

    suspend fun cancel() {
        try {
            current.get()?.await()
        } catch (exception: CancellationException) {
            // A cancelled running job is as good as a finished one here.
        }
    }
}
