/*
 * Holds one SDK instance at a time in a state flow and replaces it with a freshly built instance
 * after a successful logout or teardown. Every service getter reads the current instance on each
 * access, so callers that ask again after a reset reach the new SDK. Collectors of `scope` see
 * each replacement. Both reset paths are refused, with only a warning logged, while the current
 * SDK reports an active journey tracker.
 */
package app.info

import timber.log.Timber
import app.sdk.setup.ZalririxSdkFactory
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ZalririxSdkManager(private val sdkBuilder: ZalririxSdkFactory) {
    
    /**
     * The first SDK is built during construction, before the `init` block logs its hash code.
     */
    private val sdkLazy = MutableStateFlow(createSdk())
    /**
     * This getter re-reads the flow's value on every access, so nothing below caches an SDK
     * instance.
     */
    private val sdk get() = sdkLazy.value
    
    init {
        Timber.i("Initialised with Zalririx SDK instance hashCode: ${sdk.hashCode()}")
    }
    
    /**
     * Exposes a new SDK every time the SDK is reset, like on logout
     */
    val scope = sdkLazy.asStateFlow()
    
    /**
     * A service object kept by a caller still belongs to the SDK that was current when it was
     * fetched, even after a reset.
     */
    val beOutService: BeOutService
        get() = sdk.beOutService()
    
    val companionManager: CompanionManager
        get() = sdk.getCompanionManager()
    
    val customerCareProvider: CustomerCareProvider
        get() = sdk.getCustomerCareProvider()
    
    val deviceId: String
        get() = sdk.getDeviceId()
    
    val historyProvider: HistoricalDataProvider
        get() = sdk.historyProvider()
    
    val journeyTracking: JourneyTracking
        get() = sdk.journeyTracking()
    
    val requestBuilder: ZalririxApiRequestBuilder
        get() = sdk.getRequestBuilder()
    
    val transitDataProvider: TransitDataProvider
        get() = sdk.transitDataProvider()
    
    private val hasActiveTrackers: Boolean
        get() = sdk.journeyTracking().hasActiveTracker()
    
    fun fetchTariffs(
        page: Page,
        tariffsDispatcher: TransitDataProvider.GetTariffsDispatcher,
    ) {
        sdk.transitDataProvider()
            .getTariffs(page, tariffsDispatcher)
    }
    
    fun logout() {
        // The tracker check runs against the current instance. While any tracker is active, the
        // session stays as it is and no new SDK is created.
        if (!hasActiveTrackers) {
            sdk.logout()
            // Replace the instance so later calls use a fresh SDK
            sdkLazy.tryEmit(createSdk())
        } else {
            Timber.w("Cannot logout, there are active trackers!")
        }
    }
    
    /**
     * The teardown call suspends. The replacement SDK is built only after it returns, so
     * collectors never receive the new instance before the old one has finished tearing down.
     */
    suspend fun tearDown() {
        if (!hasActiveTrackers) {
            sdk.tearDown()
            // Replace the instance so later calls use a fresh SDK
            sdkLazy.tryEmit(createSdk())
        } else {
            Timber.w("Cannot tearDownFtqSdk, there are active trackers!")
        }
    }
    
    private fun createSdk(): ZalririxSdk {
        val newSdk = sdkBuilder.buildSdk()
        Timber.d("New Zalririx SDK instance hashCode: ${newSdk.hashCode()}")
        return newSdk
    }
}
