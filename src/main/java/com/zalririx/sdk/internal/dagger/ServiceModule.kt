/*
 * Supplies the service-layer singletons. PositionProviderFactory combines LocationModule's two
 * providers with FakePositionProviderFactory and feeds PositionMonitor2. PositionMonitor2 also
 * receives the station lookup and the journey state. One JourneyStateHolder is shared by
 * StationLookupManager and PositionMonitor2, so both work on the same state. PositionMonitor2 and
 * LifeCycleMonitor2 both receive the @StateChangeEventListener callback, so position and lifecycle
 * events reach one listener. The authentication strategy is chosen from the runtime type of the
 * injected Session.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.SessionImpl
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.oidc.OpenIdConnectSessionImpl
import com.zalririx.sdk.internal.os.DevicePowerState
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.activity.ActivityController
import com.zalririx.sdk.internal.services.activity.ActivityRecognitionReceiver
import com.zalririx.sdk.internal.services.authentication.TokenSessionAuthenticator
import com.zalririx.sdk.internal.services.bluetooth.BluetoothMonitor
import com.zalririx.sdk.internal.services.bluetooth.BluetoothStatusMonitor
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor2
import com.zalririx.sdk.internal.services.device.PowerEventMonitor
import com.zalririx.sdk.internal.services.device.PowerStateMonitor
import com.zalririx.sdk.internal.services.oidc.OidcSession
import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory
import com.zalririx.sdk.internal.services.position.GpsLocationProvider
import com.zalririx.sdk.internal.services.position.LocationPositionProvider
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionMonitor
import com.zalririx.sdk.internal.services.position.PositionMonitor2
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderFactory
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupManager
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.utils.AuthStateManager
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.TokenNotifier
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.google.android.gms.location.ActivityRecognition
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Module
internal class ServiceModule {

    /**
     * This is the single JourneyStateHolder that the station lookup and the position monitor
     * share.
     */
    @Singleton
    @Provides
    fun provideJourneyStateInformer(): JourneyStateHolder = JourneyStateHolder()

    /**
     * The inferred return type is the concrete ConnectivityProvider, so consumers must inject that
     * class and not an interface.
     */
    @Provides
    @Singleton
    fun provideConnectivityMonitor(context: Context) = ConnectivityProvider(context)

    @Singleton
    @Provides
    fun provideStationLookupInformer(
        zalririxSdkParameters: ZalririxSdkParameters,
        journeyStateInformer: JourneyStateHolder
    ): StationLookupManager = StationLookupManager(zalririxSdkParameters, journeyStateInformer)

    /**
     * Consumers depend on the BluetoothMonitor interface, and BluetoothStatusMonitor is the
     * implementation behind it.
     */
    @Singleton
    @Provides
    fun provideBluetoothMonitor(context: Context, serverClock: ServerClock): BluetoothMonitor {
        return BluetoothStatusMonitor(context, serverClock)
    }

    /**
     * The factory receives the raw SharedPreferences binding from the graph, not the
     * SharedPreferencesProvider.
     */
    @Singleton
    @Provides
    fun provideFakePositionProviderFactory(
        serverClock: ServerClock,
        sharedPreferences: SharedPreferences,
        context: Context,
    ): FakePositionProviderFactory {
        return FakePositionProviderFactory(
            serverClock = serverClock, sharedPreferences = sharedPreferences, context = context
        )
    }

    /**
     * This provider only hands over both real providers and the fake factory. Choosing which one
     * to use is left to PositionProviderFactory.
     */
    @Singleton
    @Provides
    fun providePositionProviderFactory(
        playServicesPositionProvider: LocationPositionProvider,
        gpsPositionProvider: GpsLocationProvider,
        fakePositionProviderFactory: FakePositionProviderFactory
    ): PositionProviderFactory {
        return PositionProviderFactory(
            playServicesPositionProvider = playServicesPositionProvider,
            gpsPositionProvider = gpsPositionProvider,
            fakePositionProviderFactory = fakePositionProviderFactory
        )
    }

    @Singleton
    @Provides
    fun providePositionProvider(
        positionProviderFactory: PositionProviderFactory,
        serverClock: ServerClock,
        locationVerifier: LocationVerifier,
        stationLookupInformer: StationLookupManager,
        journeyStateInformer: JourneyStateHolder,
        positionStrategyHandlerFactory: PositionStrategyFactory,
        telemetryService: TelemetryService,
        @SdkScope sdkScope: CoroutineScope,
        @StateChangeEventListener stateChangeEventListener: (StateEvent) -> Unit
    ): PositionMonitor {
        return PositionMonitor2(
            positionProviderFactory = positionProviderFactory,
            serverClock = serverClock,
            locationVerifier = locationVerifier,
            stationLookupInformer = stationLookupInformer,
            journeyStateInformer = journeyStateInformer,
            positionStrategyHandlerFactory = positionStrategyHandlerFactory,
            telemetryService = telemetryService,
            sdkScope = sdkScope,
            stateChangeEventListener = stateChangeEventListener,
        )
    }

    /**
     * The monitor is returned at once, but its observer is added to the process lifecycle later.
     * That happens in a coroutine dispatched to the main thread, because Lifecycle observers must
     * be added there. Lifecycle changes before that coroutine runs are not observed. If the SDK
     * scope is cancelled before dispatch, the observer is never added.
     */
    @Singleton
    @Provides
    fun provideDeviceMonitor(
        serverClock: ServerClock,
        @SdkScope coroutineScope: CoroutineScope,
        @StateChangeEventListener stateChangeEventListener: (StateEvent) -> Unit
    ): LifeCycleMonitor {
        val lifeCycleMonitor = LifeCycleMonitor2(serverClock, stateChangeEventListener)
        // This uses Dispatchers.Main directly rather than the injected DispatcherProvider.
        coroutineScope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle
                .addObserver(lifeCycleMonitor.observer)
        }
        return lifeCycleMonitor
    }

    /**
     * The Google Play services activity recognition client and the ActivityPermissionChecker are
     * created here for each build and are not injected.
     */
    @Singleton
    @Provides
    fun provideActivityService(
        context: Context,
        serverClock: ServerClock
    ): ActivityController {
        return ActivityRecognitionReceiver(
            context,
            ActivityRecognition.getClient(context),
            serverClock,
            ActivityPermissionChecker(context)
        )
    }

    /**
     * The inferred return type is the concrete DevicePowerState class.
     */
    @Singleton
    @Provides
    fun provideSystemInfo(context: Context) = DevicePowerState(context)

    /**
     * The when branches are checked in order and the first match wins. The is-checks smart-cast
     * the session, so each strategy gets its concrete session type. Any other Session type throws
     * when this binding is first resolved.
     */
    @Singleton
    @Provides
    fun provideAuthenticationStrategy(
        tokenStorage: TokenNotifier,
        oidcTokenStorage: TokenNotifier,
        session: Session,
        unauthorizedContext: UnauthorizedContext,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ) : AuthStateManager = when {
        // The OIDC branch receives oidcTokenStorage, while the branch below receives tokenStorage.
        session is OpenIdConnectSessionImpl -> OidcSession(
            tokenStorage = oidcTokenStorage, openIdConnectSession = session, unauthorizedContext = unauthorizedContext, sdkScope = sdkScope, dispatcherProvider =  dispatcherProvider
        )
        session is SessionImpl -> TokenSessionAuthenticator(
            tokenStorage = tokenStorage, session = session, unauthorizedContext = unauthorizedContext, sdkScope = sdkScope, dispatcherProvider =  dispatcherProvider
        )
        else -> throw RuntimeException("Unexpected Session type")
    }

    /**
     * Binds the PowerStateMonitor interface to PowerEventMonitor, which receives the context and
     * the server clock.
     */
    @Singleton
    @Provides
    fun provideDeviceInfoProvider(context: Context, serverClock: ServerClock): PowerStateMonitor =
        PowerEventMonitor(context, serverClock)
}
