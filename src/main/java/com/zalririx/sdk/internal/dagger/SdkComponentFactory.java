/*
 * Builds the SDK's object graph by hand in the style of a Dagger component. A Builder collects the
 * module objects, supplies defaults for all of them except SdkModule, and build() hands them to
 * SdkComponentImpl. Its initialize method wraps each module factory or hand-written lambda in a
 * caching provider and stores it in a field. It passes earlier fields into later factories, so the
 * assignment order follows the dependency order. Nothing is constructed until an accessor calls
 * get(). That call creates the requested object and, recursively, every dependency it reaches, and
 * the object is then reused for the life of that component instance.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.services.beout.BeOutService;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter;
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;
import com.zalririx.sdk.internal.services.beout.BeOutService2;
import com.zalririx.sdk.internal.services.companion.data.CompanionMapper;
import com.zalririx.sdk.internal.services.companion.data.CompanionStore;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;
import com.zalririx.sdk.internal.services.fingerprint.FingerprintCollector;
import com.zalririx.sdk.internal.services.http.DefaultApiRequestBuilder;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.PositionMonitor;
import com.zalririx.sdk.internal.services.scheduling.Ticker;
import com.zalririx.sdk.internal.services.station.StationProvider;
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl;
import com.zalririx.sdk.internal.services.tracking.NotReadyResolver;
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult;
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler;
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher;
import com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl;
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher;
import com.zalririx.sdk.internal.telemetry.TelemetryService;
import com.zalririx.sdk.internal.utils.AuthStateManager;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import com.zalririx.sdk.internal.utils.PlayServicesInfo;
import com.zalririx.sdk.internal.utils.TokenNotifier;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Dispatcher;

/**
 * The SDK's component: it creates the module factories of this package and wires them, one
 * instance of each binding per component.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SdkComponentFactory {
  // Private, so the class itself is never instantiated; components come only from builder().
  private SdkComponentFactory() {
  }

  // Each call returns a fresh Builder with no modules set, so build() on it throws until
  // sdkModule(...) has been called.
  public static Builder builder() {
    return new Builder();
  }

  // The module fields stay null until their setter runs; build() fills each optional one that is
  // still null with a default instance.
  public static final class Builder {
    private SdkModule sdkModule;

    private StorageModule storageModule;

    private ApiModule apiModule;

    private AppModule appModule;

    private ServiceModule serviceModule;

    private LocationModule locationModule;

    private Builder() {
    }

    /**
     * Every setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException, and returns this for chaining; calling a setter twice keeps only the
     * later module.
     */
    public Builder sdkModule(SdkModule sdkModule) {
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    /**
     * The SdkModule carries the context and parameters, so it must be set; the other modules fall
     * back to their defaults.
     */
    public SdkComponent build() {
      // Throws IllegalStateException naming SdkModule when it was never set; this runs before any
      // default module is created.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      // Defaults are written back into the builder's own fields, so a second build() on the same
      // builder reuses these module objects but still yields a new component with its own separate
      // caches.
      if (storageModule == null) {
        storageModule = new StorageModule();
      }
      if (apiModule == null) {
        apiModule = new ApiModule();
      }
      if (appModule == null) {
        appModule = new AppModule();
      }
      if (serviceModule == null) {
        serviceModule = new ServiceModule();
      }
      if (locationModule == null) {
        locationModule = new LocationModule();
      }
      // Argument order must match the SdkComponentImpl constructor; only sdkModule is kept
      // afterwards, while the other modules are used just inside initialize.
      return new SdkComponentImpl(sdkModule, storageModule, apiModule, appModule, serviceModule,
          locationModule);
    }
  }

  // Holds one caching provider per binding, so each object is shared within this component only;
  // two components keep separate caches and each calls the module factories again.
  private static final class SdkComponentImpl implements SdkComponent {
    /**
     * Kept after construction because okHttpDispatcher() reads from the module directly rather
     * than through a provider.
     */
    private final SdkModule sdkModule;

    /**
     * Raw Provider fields assigned in initialize; every get() result must be cast to the
     * consumer's type, hence the unchecked and rawtypes suppression, and a binding of the wrong
     * type shows up only as a ClassCastException when the object is first requested.
     */
    private Provider context;
    private Provider parameters;
    private Provider sharedPreferences;
    private Provider dispatcherProvider;
    private Provider workManager;
    private Provider handler;
    private Provider sdkScope;
    private Provider stateFlow;
    private Provider bypassLog;
    private Provider flushResults;
    private Provider flushListener;
    private Provider uuidSource;
    private Provider wallClock;
    private Provider warningsTracker;
    private Provider controlledRunner;
    private Provider positionStuckDetector;
    private Provider parametersStorage;
    private Provider deviceIdRepository;
    private Provider deviceId;
    private Provider trackingTokenStorage;
    private Provider httpRequestConfig;
    private Provider headersInterceptor;
    private Provider sdkHeadersInterceptor;
    private Provider oidcTokenStorage;
    private Provider uatTokenStorage;
    private Provider authTokenStorage;
    private Provider stsHttpClient;
    private Provider stsHttpAdapter;
    private Provider refreshableTokenLoader;
    private Provider authenticationInterceptor;
    private Provider v1HttpClient;
    private Provider infoHttpAdapter;
    private Provider serverClock;
    private Provider serverClockInterceptor;
    private Provider authorizedHttpClient;
    private Provider unauthorizedHttpClient;
    private Provider sqlDriver;
    private Provider database;
    private Provider checkInAttemptStorage;
    private Provider trackerSqliteAdapter;
    private Provider telemetrySqliteAdapter;
    private Provider eventsSqliteAdapter;
    private Provider telemetryWorkScheduler;
    private Provider telemetryService;
    private Provider telemetryHttpAdapter;
    private Provider telemetryFlusher;
    private Provider eventsHttpAdapter;
    private Provider stateChangeEventListener;
    private Provider journeyHttpAdapter;
    private Provider tariffHttpAdapter;
    private Provider communityHttpAdapter;
    private Provider transactionHttpAdapter;
    private Provider customerCareHttpAdapter;
    private Provider customerCareProvider;
    private Provider companionHttpAdapter;
    private Provider companionPassManager;
    private Provider companionStore;
    private Provider companionMapper;
    private Provider companionRemoteDataSource;
    private Provider companionManager;
    private Provider userHttpAdapter;
    private Provider anonymousHttpAdapter;
    private Provider trackingApi;
    private Provider stationApi;
    private Provider trackingParametersAdapter;
    private Provider transitDataProvider;
    private Provider locationVerifier;
    private Provider journeyStateHolder;
    private Provider stationLookupManager;
    private Provider locationPermissionChecker;
    private Provider locationSettingsChecker;
    private Provider locationStatusHandler;
    private Provider locationSettingsChangeHandler;
    private Provider playServicesPositionProvider;
    private Provider gpsPositionProvider;
    private Provider fakePositionProviderFactory;
    private Provider positionProviderFactory;
    private Provider positionStrategyHandlerFactory;
    private Provider positionMonitor;
    private Provider lifeCycleMonitor;
    private Provider connectivityProvider;
    private Provider connectivityMonitor;
    private Provider powerStateMonitor;
    private Provider devicePowerState;
    private Provider activityController;
    private Provider clockInfoMonitor;
    private Provider dravaTraMonitor;
    private Provider idleAnalyticsEventFactory;
    private Provider idleAnalyticsMonitor;
    private Provider bluetoothMonitor;
    private Provider bluetoothPermissionChecker;
    private Provider beaconScanner;
    private Provider monitorRegistry;
    private Provider heartbeatMonitor;
    private Provider checkoutWarningMonitor;
    private Provider locationOutdatedTicker;
    private Provider outdatedLocationWatcher;
    private Provider dravaTraTicker;
    private Provider sensorDataCollector;
    private Provider motionDataProcessor;
    private Provider motionDataRepository;
    private Provider trackerActiveMonitor;
    private Provider trackerMetricsHelper;
    private Provider playServicesInfo;
    private Provider trackersManager;
    private Provider tracker;
    private Provider flushingScheduler;
    private Provider stationProvider;
    private Provider userLocationListener;
    private Provider user;
    private Provider controlledSession;
    private Provider openIdConnectAuthenticator;
    private Provider unauthorizedContext;
    private Provider authStateManager;
    private Provider compatibilityChecker;
    private Provider notReadyResolver;
    private Provider journeyTracking;
    private Provider singleEventsBatchFlusher;
    private Provider trackerFlusher;
    private Provider beOutServicePort;
    private Provider beOutTicker;
    private Provider beOutService;
    private Provider historicalDataProvider;
    private Provider oidcMigrationSupport;
    private Provider requestBuilder;

    /**
     * Construction only creates provider wrappers; no dependency object is built until some
     * accessor calls get().
     */
    SdkComponentImpl(SdkModule sdkModule, StorageModule storageModule, ApiModule apiModule,
        AppModule appModule, ServiceModule serviceModule, LocationModule locationModule) {
      this.sdkModule = sdkModule;
      initialize(sdkModule, storageModule, apiModule, appModule, serviceModule, locationModule);
    }

    /**
     * Uses Dagger's DoubleCheck: the first get() runs the wrapped factory under a lock and caches
     * the result, and later calls from any thread return that same object.
     */
    private static Provider single(Provider provider) {
      return DoubleCheck.provider(provider);
    }

    /**
     * A field must be assigned before it is passed to a later create call, because create receives
     * the field's current value and a field still null would hand the factory a null provider. The
     * lambdas below differ: they read fields such as authorizedHttpClient only when their own
     * get() runs, while sdkModule inside them is this method's captured parameter.
     */
    private void initialize(SdkModule sdkModule, StorageModule storageModule, ApiModule apiModule,
        AppModule appModule, ServiceModule serviceModule, LocationModule locationModule) {
      // Plain values and singletons that need nothing else.
      context = single(ContextFactory.create(sdkModule));
      parameters = single(SdkParametersFactory.create(sdkModule));
      // The same sharedPreferences provider goes to parametersStorage, deviceIdRepository,
      // fakePositionProviderFactory and motionDataRepository, so all four see one cached instance.
      sharedPreferences = single(SharedPreferencesFactory.create(sdkModule));
      dispatcherProvider = single(UtilsProvider.create(appModule));
      workManager = single(WorkManagerProvider.create(appModule, context));
      handler = single(HandlerProvider.create(appModule, context));
      sdkScope = single(LoggerFactory.create(sdkModule));
      stateFlow = single(HttpClientFactory3.create(sdkModule));
      bypassLog = single(PreferencesFactory.create(sdkModule));
      // flushListener on the next line, trackersManager and beOutService all take this one
      // provider, so they hold the same flushResults object; it has to be assigned before
      // flushListener.
      flushResults = single(SessionProvider.create(sdkModule));
      flushListener = single(SessionFactory.create(sdkModule, flushResults));
      uuidSource = single(StorageFactory.create(sdkModule));
      wallClock = single(SchedulerFactory.create(sdkModule));
      warningsTracker = single(JourneyDependenciesFactory.create(sdkModule));
      controlledRunner = single(OidcFactory.create(sdkModule));
      positionStuckDetector = single(PositionSourceFactory.create(sdkModule));
      parametersStorage = single(ZalririxSdkParametersStorageFactory.create(sdkModule, sharedPreferences));
      deviceIdRepository = single(PreferencesWrapperFactory.create(sdkModule, sharedPreferences));
      // Built from deviceIdRepository and later given to unauthorizedContext; apiKey() returns
      // this same value cast to String.
      deviceId = single(StringProviderFactory.create(sdkModule, deviceIdRepository));
      trackingTokenStorage = single(AppInfoFactory.create(sdkModule, context));

      // Headers, tokens and the HTTP clients.
      httpRequestConfig = single(HttpAdapterFactory3.create(sdkModule, parameters));
      // Built from httpRequestConfig, which authenticationInterceptor also takes, so both work
      // from one request configuration instance.
      headersInterceptor = single(InterceptorFactory.create(sdkModule, httpRequestConfig));
      sdkHeadersInterceptor = single(InterceptorFactory2.create(sdkModule, parameters));
      oidcTokenStorage = single(UtilsFactory.create(sdkModule));
      uatTokenStorage = single(DispatcherFactory.create(sdkModule));
      // Combines parameters with the UAT and OIDC token storages. The same instance later goes to
      // authenticationInterceptor, user and unauthorizedContext, and tokenStorage() exposes it as
      // a TokenNotifier.
      authTokenStorage = single(DispatcherWithParametersFactory.create(sdkModule, parameters,
          uatTokenStorage, oidcTokenStorage));
      // Carries only sdkHeadersInterceptor. authenticationInterceptor depends on
      // refreshableTokenLoader, which calls out through stsHttpAdapter on this client, so giving
      // this client authenticationInterceptor would make that chain depend on itself.
      stsHttpClient = single(TokenInterceptorClientFactory.create(sdkModule, parameters,
          sdkHeadersInterceptor));
      stsHttpAdapter = single(AdapterFactory.create(sdkModule, stsHttpClient));
      refreshableTokenLoader = single(OidcClientFactory.create(sdkModule, oidcTokenStorage,
          stsHttpAdapter, parameters, controlledRunner, sdkScope));
      authenticationInterceptor = single(HttpConfigFactory.create(sdkModule, parameters,
          authTokenStorage, httpRequestConfig, refreshableTokenLoader));
      // Has the authentication and header interceptors but not serverClockInterceptor. serverClock
      // is built from infoHttpAdapter, which uses this client, so adding that interceptor here
      // would make serverClock depend on itself.
      v1HttpClient = single(HttpClientWithoutAuthFactory.create(sdkModule, parameters,
          authenticationInterceptor, headersInterceptor, sdkHeadersInterceptor));
      infoHttpAdapter = single(HttpAdapterFactory4.create(apiModule, context, parameters,
          v1HttpClient));
      // Many later bindings take serverClock, so the first get() of any of them also builds
      // infoHttpAdapter, v1HttpClient and the token chain behind it.
      serverClock = single(EnvironmentFactory.create(sdkModule, infoHttpAdapter));
      serverClockInterceptor = single(AuthInterceptorFactory.create(sdkModule, serverClock));
      // The full stack: authentication, server clock and both header interceptors. Most REST
      // adapters below take it. The journeyHttpAdapter and transactionHttpAdapter lambdas cast its
      // instance to retrofit2.Retrofit, so this binding must yield a Retrofit.
      authorizedHttpClient = single(HttpClientFactory2.create(sdkModule, parameters,
          authenticationInterceptor, serverClockInterceptor, headersInterceptor,
          sdkHeadersInterceptor));
      // Like authorizedHttpClient but without authenticationInterceptor; only anonymousHttpAdapter
      // below uses it.
      unauthorizedHttpClient = single(ApiClientFactory.create(sdkModule, parameters,
          serverClockInterceptor, headersInterceptor, sdkHeadersInterceptor));

      // Storage.
      sqlDriver = single(DatabaseFactory.create(storageModule, context));
      // One database on one sqlDriver; the tracker, telemetry and events adapters below all share
      // it.
      database = single(SqliteAdapterFactory2.create(storageModule, sqlDriver));
      checkInAttemptStorage = single(ContextUtilsFactory.create(storageModule, context));
      trackerSqliteAdapter = single(SqliteDaoFactory.create(sdkModule, database));
      // The same telemetrySqliteAdapter goes to both telemetryService and telemetryFlusher.
      telemetrySqliteAdapter = single(SqliteStoreFactory.create(sdkModule, database));
      // Shared by trackerMetricsHelper, trackersManager, singleEventsBatchFlusher and
      // trackerFlusher, so all of them work on one events adapter instance.
      eventsSqliteAdapter = single(SqliteAdapterFactory.create(sdkModule, database));

      // Telemetry and the state machine's listener.
      telemetryWorkScheduler = single(TelemetryReporterFactory.create(sdkModule, workManager));
      // This one telemetryService instance later reaches trackingApi, positionMonitor,
      // trackersManager and journeyTracking, and telemetry() returns it too.
      telemetryService = single(TelemetryCoreFactory.create(sdkModule, telemetrySqliteAdapter,
          telemetryWorkScheduler));
      telemetryHttpAdapter = single(AdapterFactory4.create(sdkModule, authorizedHttpClient));
      telemetryFlusher = single(TelemetryServiceFactory.create(sdkModule, telemetrySqliteAdapter,
          telemetryHttpAdapter));
      // Takes telemetryFlusher, so it has to come after it; notReadyResolver and
      // singleEventsBatchFlusher both use this adapter.
      eventsHttpAdapter = single(HttpAdapterFactory2.create(sdkModule, authorizedHttpClient,
          serverClock, trackingTokenStorage, telemetryFlusher));
      // Takes the same stateFlow and bypassLog instances that journeyTracking later receives as
      // MutableStateFlow and AtomicBoolean. The listener itself goes to many monitors and services
      // below, and to JourneyTrackingImpl as a Function1.
      stateChangeEventListener = single(SdkCoreFactory.create(sdkModule, stateFlow, sdkScope,
          telemetryService, bypassLog));

      // REST adapters.
      journeyHttpAdapter = single(
          () -> TrackingAdapterModule.provideTrackingAdapter(sdkModule,
              (retrofit2.Retrofit) authorizedHttpClient.get()));
      tariffHttpAdapter = single(AdapterFactory3.create(sdkModule, authorizedHttpClient));
      communityHttpAdapter = single(ProfileAdapterFactory.create(sdkModule, authorizedHttpClient));
      // Like journeyHttpAdapter, this calls the module method inside a lambda, so
      // authorizedHttpClient is read and built only when this provider is first asked.
      transactionHttpAdapter = single(
          () -> ApiAdapterModule.provideInterceptorAdapter(sdkModule,
              (retrofit2.Retrofit) authorizedHttpClient.get()));
      customerCareHttpAdapter = single(AdapterFactory5.create(sdkModule, authorizedHttpClient));
      customerCareProvider = single(CustomerCareProviderFactory.create(sdkModule,
          customerCareHttpAdapter));
      companionHttpAdapter = single(HttpAdapterFactory.create(sdkModule, authorizedHttpClient));
      companionPassManager = single(CompanionPassManagerFactory.create(sdkModule,
          companionHttpAdapter));
      // companionStore and companionMapper are constructed directly with no arguments; single()
      // still gives one shared instance each.
      companionStore = single(() -> new CompanionStore());
      companionMapper = single(() -> new CompanionMapper());
      companionRemoteDataSource = single(CompanionAdapterFactory.create(sdkModule,
          authorizedHttpClient, companionMapper));
      // Ties together companionStore, companionRemoteDataSource (which holds companionMapper) and
      // companionPassManager; companionManager() returns this instance.
      companionManager = single(CompanionManagerFactory.create(sdkModule, companionStore,
          companionRemoteDataSource, companionPassManager));
      userHttpAdapter = single(UserAdapterFactory.create(sdkModule, authorizedHttpClient));
      anonymousHttpAdapter = single(JsonAdapterFactory.create(sdkModule, unauthorizedHttpClient));
      // Built on authorizedHttpClient with trackingTokenStorage, uuidSource, telemetryService and
      // sdkScope; trackerActiveMonitor, trackersManager and notReadyResolver all take it.
      trackingApi = single(HttpRequestAdapterFactory.create(apiModule, authorizedHttpClient,
          trackingTokenStorage, uuidSource, telemetryService, sdkScope));
      stationApi = single(ApiAdapterFactory.create(apiModule, authorizedHttpClient));
      trackingParametersAdapter = single(ApiAdapterFactory2.create(apiModule, authorizedHttpClient));
      transitDataProvider = single(TransitFactory.create(sdkModule, tariffHttpAdapter,
          communityHttpAdapter));

      // Location.
      locationVerifier = single(() -> new LocationVerifier());
      // One journeyStateHolder is shared by stationLookupManager, positionMonitor and
      // journeyTracking.
      journeyStateHolder = single(StateStoreFactory.create(serviceModule));
      stationLookupManager = single(StateManagerFactory.create(serviceModule, parameters,
          journeyStateHolder));
      locationPermissionChecker = single(LocationPermissionCheckerFactory.create(locationModule,
          context));
      locationSettingsChecker = single(LocationChecksFactory.create(locationModule,
          locationPermissionChecker, context));
      locationStatusHandler = single(PositionStatusMonitorFactory.create(locationModule, context,
          handler));
      locationSettingsChangeHandler = single(PositionStatusFactory.create(locationModule, context));
      playServicesPositionProvider = single(PositionManagerFactory.create(locationModule, context,
          serverClock, locationVerifier, locationPermissionChecker, locationSettingsChecker,
          locationStatusHandler, locationSettingsChangeHandler));
      gpsPositionProvider = single(PositionServiceFactory.create(locationModule, context,
          serverClock, locationVerifier, locationPermissionChecker, locationStatusHandler,
          locationSettingsChangeHandler, dispatcherProvider));
      fakePositionProviderFactory = single(PositionTrackerFactory.create(serviceModule,
          serverClock, sharedPreferences, context));
      // Receives the Play Services, GPS and fake position sources together; positionMonitor only
      // ever sees this factory.
      positionProviderFactory = single(AccuracyEstimatorFactory.create(serviceModule,
          playServicesPositionProvider, gpsPositionProvider, fakePositionProviderFactory));
      positionStrategyHandlerFactory = single(PositionStrategyFactory.create(sdkModule,
          positionStuckDetector, serverClock, sdkScope));
      // The same positionMonitor goes to monitorRegistry, stationProvider, userLocationListener
      // and journeyTracking, and positionService() returns it.
      positionMonitor = single(LocationServiceFactory.create(serviceModule,
          positionProviderFactory, serverClock, locationVerifier, stationLookupManager,
          journeyStateHolder, positionStrategyHandlerFactory, telemetryService, sdkScope,
          stateChangeEventListener));

      // Device monitors.
      lifeCycleMonitor = single(DeviceInfoFactory2.create(serviceModule, serverClock, sdkScope,
          stateChangeEventListener));
      connectivityProvider = single(ConnectivityMonitorFactory.create(serviceModule, context));
      connectivityMonitor = single(ConnectivityServiceFactory.create(sdkModule,
          connectivityProvider, serverClock, stateChangeEventListener));
      powerStateMonitor = single(DeviceMonitorFactory.create(serviceModule, context, serverClock));
      devicePowerState = single(DeviceInfoFactory.create(serviceModule, context));
      activityController = single(ActivityControllerFactory.create(serviceModule, context,
          serverClock));
      clockInfoMonitor = single(SystemClockFactory.create(sdkModule, context, serverClock));
      dravaTraMonitor = single(DeviceServiceFactory.create(sdkModule, serverClock));
      idleAnalyticsEventFactory = single(IdleFactory.create(sdkModule, serverClock,
          devicePowerState));
      idleAnalyticsMonitor = single(IdleDetectorFactory.create(sdkModule, context, sdkScope,
          idleAnalyticsEventFactory));
      bluetoothMonitor = single(BluetoothScannerFactory.create(serviceModule, context,
          serverClock));
      bluetoothPermissionChecker = single(PermissionCheckerFactory.create(sdkModule, context));
      beaconScanner = single(BeaconScannerFactory.create(sdkModule, context, sdkScope,
          bluetoothPermissionChecker, warningsTracker));
      // Gathers the device monitors built above into one registry; trackersManager and tracker
      // take it, and monitor() returns it.
      monitorRegistry = single(MonitorFactory.create(sdkModule, activityController,
          connectivityMonitor, positionMonitor, powerStateMonitor, lifeCycleMonitor,
          clockInfoMonitor, dravaTraMonitor, idleAnalyticsMonitor, bluetoothMonitor));
      heartbeatMonitor = single(HeartbeatFactory.create(sdkModule, context, serverClock));
      checkoutWarningMonitor = single(ActivityRecognizerFactory.create(sdkModule, serverClock,
          activityController, sdkScope, dispatcherProvider));
      // locationOutdatedTicker, dravaTraTicker and beOutTicker are separate Ticker bindings on the
      // same workManager. locationOutdatedTicker(), scheduler() and workScheduler() return them in
      // that order.
      locationOutdatedTicker = single(JobSchedulerFactory.create(sdkModule, workManager));
      outdatedLocationWatcher = single(TrackingServiceProvider.create(sdkModule,
          warningsTracker, locationOutdatedTicker, sdkScope, dispatcherProvider));
      dravaTraTicker = single(WorkJobSchedulerFactory.create(sdkModule, workManager));
      sensorDataCollector = single(MotionSensorFactory.create(sdkModule, serverClock, context));
      motionDataProcessor = single(MotionDataSourceFactory.create(sdkModule, sensorDataCollector,
          serverClock));
      motionDataRepository = single(MotionDataProvider.create(sdkModule, sharedPreferences,
          dispatcherProvider));

      // Tracking.
      trackerActiveMonitor = single(TrackingServiceFactory.create(sdkModule, trackingApi,
          lifeCycleMonitor, sdkScope));
      trackerMetricsHelper = single(TrackingHelperFactory.create(sdkModule, serverClock,
          checkInAttemptStorage, eventsSqliteAdapter));
      // Built by hand. The FingerprintCollector is created inside this lambda, so no other binding
      // shares it, and the cached lambda result makes exactly one.
      playServicesInfo = single(() -> new PlayServicesInfo(
          new FingerprintCollector((DispatcherProvider) dispatcherProvider.get()),
          (Context) context.get()));
      // Arguments are positional and must match TrackingOrchestratorFactory.create; the first
      // get() builds every provider listed here that is not yet cached.
      trackersManager = single(TrackingOrchestratorFactory.create(sdkModule, context, trackingApi,
          trackerSqliteAdapter, eventsSqliteAdapter, monitorRegistry, heartbeatMonitor,
          checkoutWarningMonitor, outdatedLocationWatcher, warningsTracker, motionDataProcessor,
          positionStrategyHandlerFactory, sdkScope, serverClock, idleAnalyticsEventFactory,
          trackerActiveMonitor, trackingParametersAdapter, trackerMetricsHelper, telemetryService,
          beaconScanner, lifeCycleMonitor, playServicesInfo, motionDataRepository,
          stateChangeEventListener, dispatcherProvider, flushResults));
      // tracker wraps trackersManager; flushingScheduler below depends on it, and journeyTracking
      // casts it to TrackerImpl.
      tracker = single(JourneyServiceFactory.create(sdkModule, trackersManager, serverClock,
          monitorRegistry));
      flushingScheduler = single(FlushingProvider.create(sdkModule, lifeCycleMonitor, tracker,
          workManager));
      stationProvider = single(StationServiceFactory.create(sdkModule, positionMonitor,
          stationApi, wallClock, lifeCycleMonitor, beaconScanner, sdkScope, dispatcherProvider,
          stateChangeEventListener, stationLookupManager));

      // User, session and authentication state.
      userLocationListener = single(UserServiceFactory.create(sdkModule, positionMonitor,
          locationVerifier));
      // Depends on stationProvider and userLocationListener, so asking for user() also builds the
      // position chain behind them.
      user = single(UserFactory.create(sdkModule, userHttpAdapter, authTokenStorage,
          userLocationListener, stationProvider));
      // Takes user, and in turn authStateManager and oidcMigrationSupport take controlledSession,
      // so both pull in the user chain.
      controlledSession = single(SessionFactory2.create(sdkModule, parameters, oidcTokenStorage,
          controlledRunner, stsHttpAdapter, user));
      openIdConnectAuthenticator = single(OidcServiceFactory.create(sdkModule, parameters,
          oidcTokenStorage, stsHttpAdapter, sdkScope));
      unauthorizedContext = single(UnauthorizedContextFactory.create(sdkModule,
          anonymousHttpAdapter, deviceId, authTokenStorage, openIdConnectAuthenticator));
      // Built from serviceModule rather than sdkModule, combining both token storages,
      // controlledSession and unauthorizedContext.
      authStateManager = single(EventReporterFactory.create(serviceModule, uatTokenStorage,
          oidcTokenStorage, controlledSession, unauthorizedContext, sdkScope, dispatcherProvider));
      compatibilityChecker = single(CompatibilityServiceFactory.create(sdkModule,
          infoHttpAdapter, stateChangeEventListener));
      notReadyResolver = single(TrackingServiceFactory2.create(sdkModule, trackingApi,
          eventsHttpAdapter, trackerActiveMonitor, sdkScope));

      // The journey tracking service and what builds on it.
      journeyTracking = single(() -> new JourneyTrackingImpl(
          (com.zalririx.sdk.internal.services.tracking.TrackerImpl) tracker.get(),
          (StationProvider) stationProvider.get(),
          (PositionMonitor) positionMonitor.get(),
          (com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor) connectivityMonitor.get(),
          (LifeCycleMonitor) lifeCycleMonitor.get(),
          (com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker) compatibilityChecker.get(),
          (com.zalririx.sdk.internal.services.ServerClock) serverClock.get(),
          (com.zalririx.sdk.internal.services.device.PowerStateMonitor) powerStateMonitor.get(),
          (com.zalririx.sdk.internal.services.clock.ClockInfoMonitor) clockInfoMonitor.get(),
          (com.zalririx.sdk.internal.services.device.DravaTraMonitor) dravaTraMonitor.get(),
          (com.zalririx.sdk.api.utils.LocationPermissionChecker) locationPermissionChecker.get(),
          (LocationVerifier) locationVerifier.get(),
          (com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker) warningsTracker.get(),
          (com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor) trackerActiveMonitor.get(),
          (com.zalririx.sdk.internal.services.tracking.TrackersManager2) trackersManager.get(),
          (FlushingScheduler) flushingScheduler.get(),
          (CoroutineScope) sdkScope.get(),
          (Ticker) dravaTraTicker.get(),
          (UnauthorizedContext) unauthorizedContext.get(),
          (TelemetryService) telemetryService.get(),
          (DispatcherProvider) dispatcherProvider.get(),
          (Function1) stateChangeEventListener.get(),
          (kotlinx.coroutines.flow.MutableStateFlow) stateFlow.get(),
          (java.util.concurrent.atomic.AtomicBoolean) bypassLog.get(),
          (com.zalririx.sdk.internal.utils.UuidSource) uuidSource.get(),
          (com.zalririx.sdk.internal.services.state.JourneyStateHolder) journeyStateHolder.get(),
          (com.zalririx.sdk.internal.services.state.StationLookupManager) stationLookupManager.get()));
      // journeyTracking above is hand-built: its lambda calls get() on each dependency in
      // constructor order and casts it. The first request for journeyTracking,
      // singleEventsBatchFlusher, trackerFlusher, beOutServicePort, beOutService or
      // historicalDataProvider therefore builds the whole chain behind JourneyTrackingImpl.
      singleEventsBatchFlusher = single(FlushingServiceFactory.create(sdkModule,
          eventsSqliteAdapter, eventsHttpAdapter, journeyTracking, stateChangeEventListener));
      // Shares eventsSqliteAdapter with the singleEventsBatchFlusher it wraps; flushTracker()
      // returns it.
      trackerFlusher = single(SqliteFlushingProvider.create(sdkModule, eventsSqliteAdapter,
          singleEventsBatchFlusher));
      // beOutClient() exposes this port as BeOutService2, and beOutTicker and beOutService both
      // take it.
      beOutServicePort = single(BeOutClientFactory.create(sdkModule, trackersManager,
          journeyTracking, serverClock));
      beOutTicker = single(JobSchedulerWithEventsFactory.create(sdkModule, workManager,
          beOutServicePort));
      beOutService = single(BeOutServiceFactory.create(sdkModule, authorizedHttpClient,
          beOutServicePort, beOutTicker, flushResults, sdkScope, dispatcherProvider));
      // The lambda casts journeyHttpAdapter and transactionHttpAdapter to their adapter types and
      // journeyTracking to JourneyTrackingImpl, so those bindings must produce exactly these
      // types.
      historicalDataProvider = single(
          () -> HistoricalDataProviderModule.provideHistoricalDataProvider(sdkModule,
              (com.zalririx.sdk.internal.adapters.https.adapters.JourneyHttpAdapter) journeyHttpAdapter.get(),
              (com.zalririx.sdk.internal.adapters.https.adapters.TransactionHttpAdapter) transactionHttpAdapter.get(),
              (JourneyTrackingImpl) journeyTracking.get()));
      oidcMigrationSupport = single(OpenIDConnectMigrationSupportFactory.create(sdkModule,
          parameters, uatTokenStorage, oidcTokenStorage, deviceIdRepository, stsHttpClient,
          controlledSession, sdkScope));
      // No other binding takes requestBuilder; only the requestBuilder() accessor reads it.
      requestBuilder = single(HttpClientFactory.create(sdkModule, context, parameters,
          uatTokenStorage, oidcTokenStorage, refreshableTokenLoader));
    }

    /**
     * Each accessor calls get() on its cached provider and casts the result. The first call
     * creates the object and whatever it depends on, and later calls return the same object.
     */
    @Override
    public MonitorRegistry monitor() {
      return (MonitorRegistry) monitorRegistry.get();
    }

    @Override
    public BeOutService2 beOutClient() {
      return (BeOutService2) beOutServicePort.get();
    }

    @Override
    public ZalririxSdkParameters parameters() {
      return (ZalririxSdkParameters) parameters.get();
    }

    @Override
    public TrackerFlusher flushTracker() {
      return (TrackerFlusher) trackerFlusher.get();
    }

    /**
     * Returns the deviceId binding cast to String.
     */
    @Override
    public String apiKey() {
      return (String) deviceId.get();
    }

    @Override
    public ZalririxSdkParametersStorage parametersStorage() {
      return (ZalririxSdkParametersStorage) parametersStorage.get();
    }

    @Override
    public BeOutService beOutService() {
      return (BeOutService) beOutService.get();
    }

    @Override
    public User user() {
      return (User) user.get();
    }

    @Override
    public TelemetryService telemetry() {
      return (TelemetryService) telemetryService.get();
    }

    @Override
    public TelemetryFlusher telemetryFlusher() {
      return (TelemetryFlusher) telemetryFlusher.get();
    }

    /**
     * Three accessors return Tickers: scheduler() gives dravaTraTicker, workScheduler() gives
     * beOutTicker and locationOutdatedTicker() gives locationOutdatedTicker.
     */
    @Override
    public Ticker scheduler() {
      return (Ticker) dravaTraTicker.get();
    }

    @Override
    public PositionMonitor positionService() {
      return (PositionMonitor) positionMonitor.get();
    }

    @Override
    public NotReadyResolver resolutionMapper() {
      return (NotReadyResolver) notReadyResolver.get();
    }

    @Override
    public StationProvider stationService() {
      return (StationProvider) stationProvider.get();
    }

    @Override
    public LifeCycleMonitor eventPublisher() {
      return (LifeCycleMonitor) lifeCycleMonitor.get();
    }

    @Override
    public JourneyTrackingImpl journeyTracking() {
      return (JourneyTrackingImpl) journeyTracking.get();
    }

    @Override
    public HistoricalDataProvider historicalData() {
      return (HistoricalDataProvider) historicalDataProvider.get();
    }

    @Override
    public OpenIDConnectMigrationSupport oidcMigrationSupport() {
      return (OpenIDConnectMigrationSupport) oidcMigrationSupport.get();
    }

    @Override
    public Ticker workScheduler() {
      return (Ticker) beOutTicker.get();
    }

    @Override
    public Ticker locationOutdatedTicker() {
      return (Ticker) locationOutdatedTicker.get();
    }

    @Override
    public Dispatcher okHttpDispatcher() {
      // Not cached through a provider: each call returns whatever sdkModule.getCookieJar() returns
      // at that moment.
      return sdkModule.getCookieJar();
    }

    @Override
    public CompanionManager companionManager() {
      return (CompanionManager) companionManager.get();
    }

    @Override
    public AuthStateManager authStateManager() {
      return (AuthStateManager) authStateManager.get();
    }

    @Override
    public SdkHeadersInterceptor authInterceptor() {
      // Returns the sdkHeadersInterceptor binding, the same instance the STS, v1, authorized and
      // unauthorized clients hold.
      return (SdkHeadersInterceptor) sdkHeadersInterceptor.get();
    }

    @Override
    public TokenNotifier tokenStorage() {
      // Returns authTokenStorage cast to TokenNotifier.
      return (TokenNotifier) authTokenStorage.get();
    }

    @Override
    public CoroutineScope sdkScope() {
      return (CoroutineScope) sdkScope.get();
    }

    @Override
    public CustomerCareProvider customerCare() {
      return (CustomerCareProvider) customerCareProvider.get();
    }

    @Override
    public TransitDataProviderImpl transitDataProvider() {
      return (TransitDataProviderImpl) transitDataProvider.get();
    }

    /**
     * Unchecked cast from the raw provider to the generic Function1 type; this is the same
     * flushListener built on the shared flushResults.
     */
    @Override
    public Function1<FlushResult, Unit> flushListener() {
      return (Function1<FlushResult, Unit>) flushListener.get();
    }

    @Override
    public HeadersInterceptor headersInterceptor() {
      return (HeadersInterceptor) headersInterceptor.get();
    }

    @Override
    public UnauthorizedContext unauthorizedContext() {
      return (UnauthorizedContext) unauthorizedContext.get();
    }

    @Override
    public DefaultApiRequestBuilder requestBuilder() {
      return (DefaultApiRequestBuilder) requestBuilder.get();
    }

    @Override
    public FlushingScheduler flushingScheduler() {
      return (FlushingScheduler) flushingScheduler.get();
    }

    @Override
    public InfoHttpAdapter httpAdapter() {
      return (InfoHttpAdapter) infoHttpAdapter.get();
    }
  }
}
