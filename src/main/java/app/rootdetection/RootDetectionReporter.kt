/*
 * Reports device root-detection results to the backend when a feature flag allows it, and returns
 * the outcome as a Result instead of throwing. The flag is read first; when it is off, nothing is
 * gathered or sent and success is returned.
 */
package app.rootdetection

import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import com.zalririx.rootdetection.data.model.RootDetectionRequest
import com.zalririx.rootdetection.domain.model.RootDetectionResult
import kotlinx.coroutines.flow.first
import timber.log.Timber

class RootDetectionReporter(
    private val rootDetectionRepository: RootDetectionChecker,
    private val isFeatureFlagEnabled: FeatureFlagResolver,
) {
    suspend fun checkRootDetection(): Result<Unit> {
        // first() takes the flag's current value, suspending until the flow emits one.
        val featureFlagEnabled = isFeatureFlagEnabled.evaluate(FeatureFlags.instance.rootDetectionEnabled).first()

        if (!featureFlagEnabled) {
            Timber.i("Root detection is inactive")
            return Result.success(Unit)
        }

        // A failure to gather results is returned as it is, and nothing is posted.
        val rootDetectionResults = rootDetectionRepository.getRootDetectionResults().getOrElse {
            return Result.failure(it)
        }

        // reportRootDetection rethrows a failed post, and runCatching turns that into a failed
        // Result.
        return runCatching {
            reportRootDetection(rootDetectionResults)
        }
    }

    private suspend fun reportRootDetection(rootDetectionResults: List<RootDetectionResult>) {
        // The dependency coordinate is cut after its first colon, so the request carries
        // "rootbeerFresh:0.0.10".
        val request = RootDetectionRequest(
            "com.github.kimchangyoun:rootbeerFresh:0.0.10".substringAfter(":"),
            rootDetectionResults,
        )

        val result = rootDetectionRepository.postRootDetectionResult(request)

        if (result.isSuccess) { Timber.d("Root detection report has been successfully sent") }

        // The failure is logged before it is rethrown, so a caller sees it both in the log and in
        // the returned Result.
        result.exceptionOrNull()?.let { exception ->
            Timber.e(exception, "Sending root detection result has failed")
            throw exception
        }
    }
}
