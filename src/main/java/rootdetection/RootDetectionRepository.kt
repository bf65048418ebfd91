package rootdetection

import app.dispatch.SourceProvider
import app.rootdetection.RootDetectionChecker
import app.ui.ext.asyncRunCatchingCoroutine
import com.zalririx.rootdetection.data.model.RootDetectionRequest
import com.zalririx.rootdetection.domain.model.RootDetectionResult

class RootDetectionRepository(
    private val api: RootDetectionApi,
    private val dispatcherProvider: SourceProvider,
    private val rootBeer: jh.b_2,
) : RootDetectionChecker {

    /**
     * Both calls run on dispatcherProvider.second inside asyncRunCatchingCoroutine.
     */
    override suspend fun postRootDetectionResult(request: RootDetectionRequest) = asyncRunCatchingCoroutine(
        dispatcherProvider.secondSource,
    ) {
        // userId is left at its default, so the request goes to the me path.
        api.postRootDetectionResult(request)
    }

    override suspend fun getRootDetectionResults() = asyncRunCatchingCoroutine(
        dispatcherProvider.secondSource,
    ) {
        // The list always has twelve entries in this order. Each fixed label is tied to one
        // rootBeer call, so changing a label or a call changes what that entry reports.
        buildList {
            add(RootDetectionResult("GenericRootDetected", rootBeer.q()))
            add(RootDetectionResult("RootManagementAppPresent", rootBeer.m()))
            add(RootDetectionResult("PotentiallyDangerousAppsPresent", rootBeer.k()))
            add(RootDetectionResult("SuBinaryPresent", rootBeer.i()))
            add(RootDetectionResult("BusyBoxPresent", rootBeer.c()))
            add(RootDetectionResult("MagiskBinaryPresent", rootBeer.e()))
            add(RootDetectionResult("MagiskNativePresent", rootBeer.f()))
            add(RootDetectionResult("DangerousPropsPresent", rootBeer.d()))
            add(RootDetectionResult("RWPathPresent", rootBeer.g()))
            add(RootDetectionResult("TestKeyPresent", rootBeer.o()))
            add(RootDetectionResult("SuPresent", rootBeer.j()))
            add(RootDetectionResult("RootNativePresent", rootBeer.h()))
        }
    }
}
