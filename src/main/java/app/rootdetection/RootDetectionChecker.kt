package app.rootdetection

import com.zalririx.rootdetection.data.model.RootDetectionRequest
import com.zalririx.rootdetection.domain.model.RootDetectionResult

/**
 * Runs the device's root checks and posts their results to the backend
 * (rootdetection.RootDetectionRepository); the root detection reporter calls it.
 */
interface RootDetectionChecker {
    suspend fun postRootDetectionResult(request: RootDetectionRequest): Result<Unit>

    suspend fun getRootDetectionResults(): Result<List<RootDetectionResult>>
}
