/*
 * Runs local root checks through the injected RootBeer instance and sends assessments to the
 * server through RootDetectionApi. Both methods pass their work to asyncRunCatchingCoroutine with
 * the same secondSource from the dispatcher provider, so the checks and the network call both run
 * in that source instead of the caller's context. Gathering results and posting them are separate
 * calls, and this class does no conversion between the result list and the request.
 */
package rootdetection

import app.dispatch.SourceProvider
import app.rootdetection.RootDetectionChecker
import app.ui.ext.asyncRunCatchingCoroutine
import com.jaltarix.RootBeer
import com.zalririx.rootdetection.data.model.RootDetectionRequest
import com.zalririx.rootdetection.domain.model.RootDetectionResult

class RootDetectionRepository(
    private val api: RootDetectionApi,
    private val dispatcherProvider: SourceProvider,
    private val rootBeer: RootBeer,
) : RootDetectionChecker {

    override suspend fun postRootDetectionResult(request: RootDetectionRequest) = asyncRunCatchingCoroutine(
        dispatcherProvider.secondSource,
    ) {
        // The userId argument is left out, so the request always goes to the "me" path.
        api.postRootDetectionResult(request)
    }

    /**
     * Builds one named result per check, twelve in all, in a fixed order with the generic isRooted
     * entry first; each check runs in turn while the list is being built.
     */
    override suspend fun getRootDetectionResults() = asyncRunCatchingCoroutine(
        dispatcherProvider.secondSource,
    ) {
        buildList {
            add(RootDetectionResult("GenericRootDetected", rootBeer.isRooted()))
            add(RootDetectionResult("RootManagementAppPresent", rootBeer.detectRootManagementApps()))
            add(RootDetectionResult("PotentiallyDangerousAppsPresent", rootBeer.detectPotentiallyDangerousApps()))
            add(RootDetectionResult("SuBinaryPresent", rootBeer.checkForSuBinary()))
            add(RootDetectionResult("BusyBoxPresent", rootBeer.checkForBusyBoxBinary()))
            add(RootDetectionResult("MagiskBinaryPresent", rootBeer.checkForMagiskBinary()))
            add(RootDetectionResult("MagiskNativePresent", rootBeer.checkForMagiskNative()))
            add(RootDetectionResult("DangerousPropsPresent", rootBeer.checkForDangerousProps()))
            add(RootDetectionResult("RWPathPresent", rootBeer.checkForRWPaths()))
            add(RootDetectionResult("TestKeyPresent", rootBeer.detectTestKeys()))
            add(RootDetectionResult("SuPresent", rootBeer.checkSuExists()))
            add(RootDetectionResult("RootNativePresent", rootBeer.checkForRootNative()))
        }
    }
}
