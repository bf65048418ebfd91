/*
 * Builds the SDK's components one factory method at a time: each method takes its collaborators as
 * parameters and returns a new implementation, so whatever assembles the graph must call them in
 * dependency order, for example a ServerClock before the interceptors, monitors and adapters that
 * take it. Every Retrofit comes from one shared Retrofit.Builder whose base URL is reset just
 * before each build, and every OkHttpClient shares the companion's single Dispatcher. The
 * authorization style in ZalririxSdkParameters chooses between OpenID Connect and token-storage
 * variants of the interceptor, token store, session and STS base URL. Runtime links between
 * components are also made here: a flow of flush results that drives the BeOut ticker, and a
 * listener that feeds state events through reduce into the journey state flow.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.WorkManager
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.SessionImpl
import com.zalririx.sdk.internal.adapters.https.HttpRequestConfig
import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter2
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionHttpAdapter2
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionRemoteDataSource
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareRequestApi
import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter2
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter2
import com.zalririx.sdk.internal.adapters.https.adapters.Oauth2StsAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.PassRestApi
import com.zalririx.sdk.internal.adapters.https.adapters.StationApi
import com.zalririx.sdk.internal.adapters.https.adapters.TariffHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TariffHttpAdapter2
import com.zalririx.sdk.internal.adapters.https.adapters.TelemetryHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TelemetryRestAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TransactionHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TransactionsAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.UserAccountAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.UserHttpAdapter
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.OidcAuthInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.TokenAuthInterceptor
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter
import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase
import com.zalririx.sdk.internal.adapters.sqlite.SqliteEventStore
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventDao
import com.zalririx.sdk.internal.adapters.sqlite.TelemetrySqliteAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDelightAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackerSqliteAdapter
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.oidc.AccessTokenProvider
import com.zalririx.sdk.internal.oidc.ControlledRunner
import com.zalririx.sdk.internal.oidc.OidcMigrationSupport
import com.zalririx.sdk.internal.oidc.OpenIdConnectSessionImpl
import com.zalririx.sdk.internal.oidc.RefreshableTokenLoader
import com.zalririx.sdk.internal.os.DevicePowerState
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.activity.ActivityController
import com.zalririx.sdk.internal.services.activity.ActivityRecognizer
import com.zalririx.sdk.internal.services.activity.CheckoutWarningMonitor
import com.zalririx.sdk.internal.services.authentication.UnauthorizedContextImpl
import com.zalririx.sdk.internal.services.beacons.BeaconScanner
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl
import com.zalririx.sdk.internal.services.beout.BeOutServiceImpl
import com.zalririx.sdk.internal.services.beout.BeOutService2
import com.zalririx.sdk.internal.services.beout.BeOutServiceImpl2
import com.zalririx.sdk.internal.services.bluetooth.BluetoothMonitor
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor2
import com.zalririx.sdk.internal.services.clock.ServerClockImpl
import com.zalririx.sdk.internal.services.clock.SystemTimezoneProvider
import com.zalririx.sdk.internal.services.companion.CompanionManagerImpl
import com.zalririx.sdk.internal.services.companion.CompanionPassManagerImpl
import com.zalririx.sdk.internal.services.companion.data.CompanionMapper
import com.zalririx.sdk.internal.services.companion.data.CompanionStore
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker2
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor2
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider
import com.zalririx.sdk.internal.services.customerCare.HttpCustomerCareProvider
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor
import com.zalririx.sdk.internal.services.device.PowerStateMonitor
import com.zalririx.sdk.internal.services.device.DravaTraMonitor
import com.zalririx.sdk.internal.services.device.DravaTraMonitor2
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatScheduler
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatService
import com.zalririx.sdk.internal.services.history.HistoricalDataProviderImpl
import com.zalririx.sdk.internal.services.history.NonEmptyJourneyFilter
import com.zalririx.sdk.internal.services.http.DefaultApiRequestBuilder
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsMonitor2
import com.zalririx.sdk.internal.services.idle.IdleDataEventBuilder
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsMonitor
import com.zalririx.sdk.internal.services.idle.IdleIntentObserver
import com.zalririx.sdk.internal.services.monitor.MonitorManager
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor2
import com.zalririx.sdk.internal.services.motionData.DefaultMotionDataProcessor
import com.zalririx.sdk.internal.services.motionData.MotionDataApi
import com.zalririx.sdk.internal.services.motionData.MotionDataVersionStore
import com.zalririx.sdk.internal.services.motionData.calculators.basicFeatureMapper
import com.zalririx.sdk.internal.services.motionData.calculators.spectralFeatureMapper
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector
import com.zalririx.sdk.internal.services.oidc.OidcAuthenticator
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionMonitor
import com.zalririx.sdk.internal.services.position.PositionMonitor2
import com.zalririx.sdk.internal.services.position.PositionStabilityFilter
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.scheduling.Ticker
import com.zalririx.sdk.internal.services.scheduling.WorkManagerTicker
import com.zalririx.sdk.internal.services.state.StationLookupManager
import com.zalririx.sdk.internal.services.station.StationProvider
import com.zalririx.sdk.internal.services.station.StationProviderImpl
import com.zalririx.sdk.internal.services.station.StationsByBeaconStrategy
import com.zalririx.sdk.internal.services.station.StationsByPositionStrategy
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl
import com.zalririx.sdk.internal.services.tracking.OutdatedLocationWatcher
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor
import com.zalririx.sdk.internal.services.tracking.TrackerImpl
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.TrackersManager2
import com.zalririx.sdk.internal.services.tracking.NotReadyResolver
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler
import com.zalririx.sdk.internal.services.tracking.flushing.MultipleEventsBatchesFlusherImpl
import com.zalririx.sdk.internal.services.tracking.flushing.SingleEventsBatchFlusherImpl
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlushState
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushScheduler
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerFacadeImpl
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerFlushingScheduler
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerHolder
import com.zalririx.sdk.internal.services.tracking.helper.CheckInRecorder
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl
import com.zalririx.sdk.internal.services.user.CommunityIdsListener
import com.zalririx.sdk.internal.services.user.ClientOptionsStorage
import com.zalririx.sdk.internal.services.user.PositionOptionsHandler
import com.zalririx.sdk.internal.services.user.UserServiceImpl
import com.zalririx.sdk.internal.stateMachine.domains.reduce
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher
import com.zalririx.sdk.internal.telemetry.TelemetryRepository
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.telemetry.TelemetryWorkScheduler
import com.zalririx.sdk.internal.utils.RemoteSource
import com.zalririx.sdk.internal.utils.DeviceIdRepository
import com.zalririx.sdk.internal.utils.DeviceIdStorageImpl
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.JsonConfig
import com.zalririx.sdk.internal.utils.NamedStore
import com.zalririx.sdk.internal.utils.OpenIdConnectTokenStorage
import com.zalririx.sdk.internal.utils.PlayServicesInfo
import com.zalririx.sdk.internal.utils.SystemClock2
import com.zalririx.sdk.internal.utils.TokenNotifier
import com.zalririx.sdk.internal.utils.TokenStorage
import com.zalririx.sdk.internal.utils.TrackingTokenStorage
import com.zalririx.sdk.internal.utils.UuidIdGenerator
import com.zalririx.sdk.internal.utils.UuidSource
import com.zalririx.sdk.internal.utils.WallClock
import com.zalririx.sdk.internal.utils.green
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Open so a subclass can override createTokenStorage and createUatTokenStorage, the only open
 * members. The constructor values are held for the module's lifetime; the context field itself is
 * read only by createFtqHeadersInterceptor, while other factories take their own Context
 * parameter.
 */
internal open class SdkModule(
  val context: Context,
  val sdkParameters: ZalririxSdkParameters,
  private val sharedPreferencesProvider: SharedPreferencesProvider,
) {
  /**
   * One Retrofit.Builder is reused for every Retrofit this module returns and carries the JSON
   * converter from JsonConfig. Its base URL and client are overwritten on each factory call and
   * build() captures whatever they hold at that moment, so setting the base URL and building must
   * stay together in the same call.
   */
  private val httpClientBuilder = Retrofit.Builder().addConverterFactory(JsonConfig.createJsonConverter())
  /**
   * A single logging interceptor instance, handed to addHttpLogging for every client built here,
   * so all clients log through the same object.
   */
  private val requestConfig = okhttp3.logging.HttpLoggingInterceptor()
  /**
   * Returns the companion's shared okhttp3.Dispatcher, the same instance every client built here
   * is given, so callers that read it see the same queue and request limits those clients use.
   */
  val cookieJar: okhttp3.Dispatcher
    get() = sharedCookieJar

  /**
   * Sets the shared Retrofit builder's base URL to zalririxServerUrl with baseUrl appended by
   * plain string concatenation, then returns a fresh OkHttpClient builder. Example: baseUrl "v1/"
   * is appended directly after the server URL, so that URL must end with a slash for the result to
   * be a valid Retrofit base URL, which Retrofit requires to end in "/".
   */
  private fun createHttpClientBuilder(
    parameters: ZalririxSdkParameters,
    baseUrl: String,
  ): OkHttpClient.Builder {
    val url = parameters.zalririxServerUrl + baseUrl
    httpClientBuilder.baseUrl(url)

    // Connect and write time out after 15 seconds and a read after 60, while callTimeout caps the
    // whole call, redirects and retries included, at 60 seconds. Sharing the dispatcher means
    // asynchronous calls from all clients go through one executor and one set of request limits.
    return OkHttpClient.Builder()
      .connectTimeout(15, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(15, TimeUnit.SECONDS)
      .callTimeout(60, TimeUnit.SECONDS)
      .dispatcher(sharedCookieJar)
  }

  /**
   * Exposes the SharedPreferences held by the provider given to the constructor; the token storage
   * factories use that same provider directly.
   */
  fun createSharedPreferences(): SharedPreferences =
    sharedPreferencesProvider.sharedPreferences

  fun createHttpRequestConfiguration(
    sdkParameters: ZalririxSdkParameters,
  ): HttpRequestConfig {
    // Builds a new HttpRequestConfig from the parameters' custom headers and authorization style;
    // HeadersInterceptor and TokenAuthInterceptor both take an HttpRequestConfig as their
    // configuration.
    return HttpRequestConfig().apply {
      replaceHeaders(newHeaders = sdkParameters.customHeaders)
      authorizationStyle = sdkParameters.authorizationStyle
    }
  }

  /**
   * Persists SDK parameters in whatever SharedPreferences the caller passes, not necessarily the
   * provider's instance.
   */
  fun createParametersStorage(
    sharedPreferences: SharedPreferences,
  ): ZalririxSdkParametersStorage =
    SharedPreferencesZalririxSdkParametersStorage(sharedPreferences)

  /**
   * Adds the configured custom headers; this interceptor is on the authorized, server-clock and v1
   * clients but not on the STS client.
   */
  fun createCustomHeadersInterceptor(
    httpRequestConfiguration: HttpRequestConfig,
  ): HeadersInterceptor = HeadersInterceptor(httpRequestConfiguration)

  /**
   * The SDK headers interceptor is the only interceptor that every client built here carries,
   * including the STS client.
   */
  fun createFtqHeadersInterceptor(
    config: ZalririxSdkParameters,
  ): SdkHeadersInterceptor = SdkHeadersInterceptor(context, config)

  /**
   * Open so a subclass can supply another store; the default is the OpenID Connect token storage
   * over the preferences provider.
   */
  open fun createTokenStorage(): TokenNotifier = OpenIdConnectTokenStorage(sharedPreferencesProvider)

  /**
   * Open like createTokenStorage; the default is TokenStorage over the same preferences provider.
   */
  open fun createUatTokenStorage(): TokenNotifier = TokenStorage(sharedPreferencesProvider)

  /**
   * Chooses the request authenticator by the configured style: with OpenID Connect the interceptor
   * takes access tokens from the refreshable loader, otherwise it reads tokens from tokenStorage
   * and uses the request configuration. For a given style only one token source is used and the
   * other arguments are ignored, though the caller must still supply them.
   */
  fun createAuthenticationInterceptor(
    config: ZalririxSdkParameters,
    tokenStorage: TokenNotifier,
    httpRequestConfiguration: HttpRequestConfig,
    refreshableTokenLoader: AccessTokenProvider,
  ): Interceptor {
    return if (config.authorizationStyle is OpenIdConnectAuthorizationStyle) {
      OidcAuthInterceptor(refreshableTokenLoader)
    } else {
      TokenAuthInterceptor(tokenStorage, httpRequestConfiguration)
    }
  }

  fun createServerClockInterceptor(
    serverClock: ServerClock,
  ): ServerClockInterceptor = ServerClockInterceptor(serverClock)

  /**
   * The tracker, telemetry and event adapters below each wrap the same ZalririxDatabase argument,
   * keeping tracker, telemetry and event data behind separate types over one database.
   */
  fun createTrackerSqliteAdapter(
    database: ZalririxDatabase,
  ): TrackerSqliteAdapter {
    return TrackerDelightAdapter(database)
  }

  fun createTelemetrySqliteAdapter(
    database: ZalririxDatabase,
  ): TelemetryEventDao {
    return TelemetrySqliteAdapter(database)
  }

  fun createEventsSqliteAdapter(
    database: ZalririxDatabase,
  ): EventsSqliteAdapter = SqliteEventStore(database)

  /**
   * Provides authenticated http client
   */
  fun createAuthorizedHttpClient(
    config: ZalririxSdkParameters,
    authenticationInterceptor: Interceptor,
    serverClockInterceptor: ServerClockInterceptor,
    customHeadersInterceptor: HeadersInterceptor,
    ftqHeadersInterceptor: SdkHeadersInterceptor,
  ): Retrofit = createHttpClientBuilder(
    config,
    baseUrl = "",
  ).apply {
    // OkHttp runs application interceptors in the order they were added as a request goes out, so
    // authentication runs first and the SDK headers interceptor last; responses pass back through
    // them in reverse order.
    val interceptors = listOf<Interceptor>(
      authenticationInterceptor,
      serverClockInterceptor,
      customHeadersInterceptor,
      ftqHeadersInterceptor
    )

    // onEach is used only for its side effect of adding each interceptor; the returned list is
    // discarded.
    interceptors.onEach { addInterceptor(it) }

    addHttpLogging(requestConfig)
  }.run {
    // The built OkHttpClient replaces the client on the shared Retrofit builder, and build()
    // captures it along with the base URL set in createHttpClientBuilder, an empty suffix here, so
    // requests resolve against zalririxServerUrl itself.
    httpClientBuilder.client(this.build()).build()
  }

  /**
   * Each adapter factory below wraps the Retrofit it is given and adds nothing else, so that
   * Retrofit's base URL and interceptors decide where its requests go and how they are
   * authenticated.
   */
  fun createJourneyHttpAdapter(
    authorized: Retrofit,
  ): JourneyHttpAdapter = JourneyAdapter2(authorized)

  fun createTariffHttpAdapter(
    authorized: Retrofit,
  ): TariffHttpAdapter = TariffHttpAdapter2(authorized)

  fun createTelemetryHttpAdapter(
    authorized: Retrofit,
  ): TelemetryHttpAdapter = TelemetryRestAdapter(authorized)

  /**
   * The server clock is built from the info adapter, and many factories below take a ServerClock
   * parameter, so it must be created before them.
   */
  fun createServerClock(
    infoHttpAdapter: InfoHttpAdapter,
  ): ServerClock = ServerClockImpl(infoHttpAdapter)

  fun createCompanionHttpAdapter(authorized: Retrofit): CompanionHttpAdapter2 {
    return PassRestApi(authorized)
  }

  fun createCommunityHttpAdapter(authorized: Retrofit): CommunityHttpAdapter {
    return CommunityHttpAdapter2(authorized)
  }

  fun createTransactionHttpAdapter(
    authorized: Retrofit,
  ): TransactionHttpAdapter = TransactionsAdapter(authorized)

  fun createCustomerCareHttpAdapter(
    authorized: Retrofit,
  ): CustomerCareHttpAdapter = CustomerCareRequestApi(authorized)

  fun createCustomerCareProvider(
    httpAdapter: CustomerCareHttpAdapter,
  ): CustomerCareProvider = HttpCustomerCareProvider(httpAdapter)

  fun createCompanionPassManager(
    adapter: CompanionHttpAdapter2,
  ): CompanionPassManager = CompanionPassManagerImpl(adapter)

  /**
   * Takes the pass manager as a finished dependency, so createCompanionPassManager, or another
   * source of one, must run before this factory.
   */
  fun createCompanionManager(
    localDataSource: CompanionStore,
    remoteDataSource: CompanionRemoteDataSource,
    passManager: CompanionPassManager,
  ): CompanionManager = CompanionManagerImpl(
    localDataSource,
    remoteDataSource,
    passManager,
  )

  fun createUser(
    userHttpAdapter: UserHttpAdapter,
    tokenStorage: TokenNotifier,
    clientOptionsListener: ClientOptionsStorage,
    stationProvider: StationProvider,
  ): User {
    // The user service is given both station strategies as CommunityIdsListener instances taken
    // from an already built station provider, so createStationProvider must run before createUser.
    val listeners = listOf<CommunityIdsListener>(
      stationProvider.stationsByPosition,
      stationProvider.stationsByBeacon,
    )

    return UserServiceImpl(userHttpAdapter, tokenStorage, clientOptionsListener, listeners)
  }

  fun createUnauthorizedContext(
    anonymousHttpAdapter: AnonymousHttpAdapter,
    deviceId: String,
    tokenStorage: TokenNotifier,
    openIdConnectAuthenticator: OpenIdConnectAuthenticator,
  ): UnauthorizedContext {
    // Takes the device id as a plain String; getOrCreateDeviceId produces such an id and persists
    // it before returning it.
    return UnauthorizedContextImpl(
      anonymousHttpAdapter,
      deviceId,
      tokenStorage,
      openIdConnectAuthenticator
    )
  }

  fun createAnonymousHttpAdapter(unauthorized: Retrofit): AnonymousHttpAdapter {
    return UserCreationHttpAdapter(unauthorized)
  }

  /**
   * Always not authenticated
   */
  fun createServerClockHttpClient(
    config: ZalririxSdkParameters,
    serverClockInterceptor: ServerClockInterceptor,
    customHeadersInterceptor: HeadersInterceptor,
    ftqHeadersInterceptor: SdkHeadersInterceptor,
  ): Retrofit = createHttpClientBuilder(
    config,
    baseUrl = "",
  ).apply {
    // Same chain as the authorized client without the authentication interceptor: server clock,
    // custom headers, then SDK headers, added in that order.
    val interceptors = listOf<Interceptor>(
      serverClockInterceptor,
      customHeadersInterceptor,
      ftqHeadersInterceptor,
    )

    interceptors.onEach { addInterceptor(it) }

    addHttpLogging(requestConfig)
  }.run {
    httpClientBuilder.client(this.build()).build()
  }

  fun createUserHttpAdapter(
    authorized: Retrofit,
  ): UserHttpAdapter {
    return UserAccountAdapter(authorized)
  }

  /**
   * The authenticator receives the STS adapter and a coroutine scope; coroutines it launches there
   * live as long as that scope does.
   */
  fun createOpenIdConnectAuthenticator(
    sdkParameters: ZalririxSdkParameters,
    tokenStorage: TokenNotifier,
    stsHttpAdapter: TokenService,
    sdkScope: CoroutineScope,
  ): OpenIdConnectAuthenticator =
    OidcAuthenticator(sdkParameters, tokenStorage, stsHttpAdapter, sdkScope)

  /**
   * Built on the server URL plus "v1/" with authentication, custom headers and SDK headers in that
   * order, but without the server-clock interceptor that the other two server clients carry.
   */
  @Suppress("LongParameterList")
  fun createV1HttpClient(
    config: ZalririxSdkParameters,
    authenticationInterceptor: Interceptor,
    customHeadersInterceptor: HeadersInterceptor,
    ftqHeadersInterceptor: SdkHeadersInterceptor,
  ): Retrofit = createHttpClientBuilder(
    config,
    baseUrl = "v1/",
  ).apply {
    val interceptors = listOf<Interceptor>(
      authenticationInterceptor,
      customHeadersInterceptor,
      ftqHeadersInterceptor,
    )

    interceptors.onEach { addInterceptor(it) }

    addHttpLogging(requestConfig)
  }.run {
    httpClientBuilder.client(this.build()).build()
  }

  /**
   * With OpenID Connect the base URL comes from the style's stsUrl, which must end with a slash
   * for Retrofit to accept it; any other style uses the fixed STS address. zalririxServerUrl plays
   * no part in this client.
   */
  @Suppress("LongParameterList")
  fun createStsHttpClient(
    sdkParameters: ZalririxSdkParameters,
    ftqHeadersInterceptor: SdkHeadersInterceptor,
  ): Retrofit {
    if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
      httpClientBuilder.baseUrl(
        sdkParameters.authorizationStyle.stsUrl.toString()
      )
    } else {
      httpClientBuilder.baseUrl("https://sts.sdk-vendor.example/oauth2/")
    }

    // Builds its OkHttpClient directly instead of through createHttpClientBuilder, with the same
    // timeouts and shared dispatcher but only the SDK headers interceptor, so token requests carry
    // no authentication or custom-header interceptor.
    return OkHttpClient.Builder()
      .connectTimeout(15, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(15, TimeUnit.SECONDS)
      .callTimeout(60, TimeUnit.SECONDS)
      .addInterceptor(ftqHeadersInterceptor)
      .dispatcher(sharedCookieJar)
      .apply {
        addHttpLogging(requestConfig)
      }.run {
        httpClientBuilder.client(build()).build()
      }
  }

  fun createStsHttpAdapter(zalririxSts: Retrofit): TokenService = Oauth2StsAdapter(zalririxSts)

  fun createPositionStuckDetector(): PositionStabilityFilter = PositionStabilityFilter()

  fun createTrackingTokenStorage(context: Context): NamedStore = TrackingTokenStorage(context)

  /**
   * Returns one of the two given stores unchanged rather than building one: the OpenID Connect
   * store when that style is configured, otherwise tokenStorage. Both must exist before the call
   * even though one is ignored.
   */
  fun createAuthTokenStorage(
    sdkParameters: ZalririxSdkParameters,
    tokenStorage: TokenNotifier,
    openIdConnectTokenStorage: TokenNotifier,
  ): TokenNotifier {
    return if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
      openIdConnectTokenStorage
    } else {
      tokenStorage
    }
  }

  /**
   * Combines the telemetry DAO with the work scheduler into a single TelemetryService.
   */
  fun createTelemetryService(
    telemetrySqliteAdapter: TelemetryEventDao,
    telemetryWorkmanager: TelemetryWorkScheduler,
  ): TelemetryService {
    return TelemetryRepository(telemetrySqliteAdapter, telemetryWorkmanager)
  }

  /**
   * Registers nine monitors in a new MonitorManager in this fixed order; createTracker later looks
   * up the position monitor under MonitorType.POSITION, so removing it here would leave that
   * lookup empty.
   */
  @Suppress("LongParameterList")
  fun createTrackingMonitors(
    activityMonitor: ActivityController,
    connectivityMonitor: ConnectivityMonitor,
    positionMonitor: PositionMonitor,
    powerMonitor: PowerStateMonitor,
    lifeCycleMonitor: LifeCycleMonitor,
    clockInfoMonitor: ClockInfoMonitor,
    dravaTraMonitor: DravaTraMonitor,
    idleAnalyticsMonitor: IdleAnalyticsMonitor,
    bluetoothStatusMonitor: BluetoothMonitor,
  ): MonitorRegistry =
    MonitorManager().apply {
      addMonitor(activityMonitor)
      addMonitor(connectivityMonitor)
      addMonitor(positionMonitor)
      addMonitor(powerMonitor)
      addMonitor(lifeCycleMonitor)
      addMonitor(clockInfoMonitor)
      addMonitor(dravaTraMonitor)
      addMonitor(idleAnalyticsMonitor)
      addMonitor(bluetoothStatusMonitor)
    }

  /**
   * Each call creates its own SystemTimezoneProvider; only the context and server clock are shared
   * with other components.
   */
  fun createClockInfoMonitor(context: Context, serverClock: ServerClock): ClockInfoMonitor =
    ClockInfoMonitor2(context, serverClock, SystemTimezoneProvider())

  fun createHeartbeatMonitor(context: Context, serverClock: ServerClock): HeartbeatScheduler =
    HeartbeatService(context, serverClock)

  /**
   * The scanner is the beacon source for createStationProvider and createTrackersManager, which
   * both call beacons() on the instance they receive.
   */
  fun createBleFlow(
    context: Context,
    sdkScope: CoroutineScope,
    bluetoothPermissionChecker: BluetoothPermissionChecker,
    warningManager: WarningsTracker,
  ): BeaconScanner = BeaconScanner(
    context, sdkScope, bluetoothPermissionChecker, warningManager
  )

  /**
   * Wraps WorkManager for flush scheduling; createLifeCycleFlushScheduler builds its own
   * WorkManagerFacadeImpl instead of taking this one.
   */
  fun createFlushWorkScheduler(workManager: WorkManager): FlushScheduler =
    WorkManagerFacadeImpl(workManager)

  /**
   * Each WorkManagerTicker gets its own tag string; this ticker and the location-outdated ticker
   * only log the message their callback receives under the WorkerTickerImpl log tag.
   */
  fun createDravaTraTicker(
    workManager: WorkManager,
  ): Ticker = WorkManagerTicker(workManager, "TRACKING_IDLE_TIMER_WORK_TAG") {
    Log.d("WorkerTickerImpl", it)
  }

  fun createTelemetryWorkManager(
    workManager: WorkManager,
  ): TelemetryWorkScheduler = TelemetryWorkScheduler(workManager)

  /**
   * The callback is a bound reference, so whatever value the ticker passes to its callback goes to
   * acknowledge on this particular BeOutService2 instance.
   */
  fun createBeOutTicker(
    workManager: WorkManager,
    beOutTrackingServicePort: BeOutService2,
  ): Ticker =
    WorkManagerTicker(workManager, "TIMER_WORK_TAG", beOutTrackingServicePort::acknowledge)

  fun createDravaTraMonitor(serverClock: ServerClock): DravaTraMonitor =
    DravaTraMonitor2(serverClock)

  fun createLocationOutdatedTicker(
    workManager: WorkManager,
  ): Ticker = WorkManagerTicker(workManager, "LOCATION_OUTDATED_TIMER_WORK_TAG") {
    Log.d("WorkerTickerImpl", it)
  }

  fun createLocationOutdatedManager(
    warningManager: WarningsTracker,
    ticker: Ticker,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
  ): OutdatedLocationWatcher = OutdatedLocationWatcher(warningManager, ticker, sdkScope, dispatcherProvider)

  /**
   * Takes a state-event listener of the type createStateChangeEventListener returns, through which
   * events are reduced into the journey state flow.
   */
  fun createConnectivityMonitor(
    connectivityProvider: ConnectivityProvider,
    serverClock: ServerClock,
    stateChangeEventListener: (StateEvent) -> Unit,
  ): ConnectivityMonitor =
    ConnectivityMonitor2(connectivityProvider, serverClock, stateChangeEventListener)

  fun createTrackingCoordinator(
    trackerHttpAdapter: JourneyAdapter,
    eventsHttpAdapter: EventsHttpAdapter,
    trackerActiveMonitor: TrackerActiveMonitor,
    sdkScope: CoroutineScope,
  ): NotReadyResolver = NotReadyResolver(
    trackerHttpAdapter,
    eventsHttpAdapter,
    trackerActiveMonitor,
    sdkScope,
  )

  /**
   * Both journeyState and trackerListener are passed as null at construction; only the adapter,
   * lifecycle monitor and scope are supplied.
   */
  fun createTrackerActiveMonitor(
    trackerHttpAdapter: JourneyAdapter,
    lifeCycleMonitor: LifeCycleMonitor,
    sdkScope: CoroutineScope,
  ): TrackerActiveMonitor = TrackerActiveMonitor(
    trackerHttpAdapter,
    journeyState = null,
    trackerListener = null,
    lifeCycleMonitor,
    sdkScope
  )

  fun createTransitService(
    tariffHttpAdapter: TariffHttpAdapter,
    communityHttpAdapter: CommunityHttpAdapter,
  ): TransitDataProviderImpl = TransitDataProviderImpl(tariffHttpAdapter, communityHttpAdapter)

  /**
   * Builds the two lookup strategies first because StationProviderImpl takes them in its
   * constructor; the provider is wired back into them afterwards through callbacks. Both
   * strategies share the station API, lifecycle monitor, wall clock and scope, and only the beacon
   * strategy also gets the dispatcher provider.
   */
  @Suppress("LongParameterList")
  fun createStationProvider(
    positionMonitor: PositionMonitor,
    stationHttpAdapter: StationApi,
    wallClock: WallClock,
    lifeCycleMonitor: LifeCycleMonitor,
    bleFlow: BeaconScanner,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
    stateChangeEventListener: (StateEvent) -> Unit,
    stationLookupInformer: StationLookupManager,
  ): StationProvider {
    val byPositionStrategy = StationsByPositionStrategy(
      positionMonitor, stationHttpAdapter, lifeCycleMonitor, wallClock, sdkScope
    )

    val byBeaconStrategy = StationsByBeaconStrategy(
      bleFlow.beacons(),
      stationHttpAdapter,
      lifeCycleMonitor,
      wallClock,
      sdkScope,
      dispatcherProvider
    )

    val stationProvider = StationProviderImpl(
      byPositionStrategy,
      byBeaconStrategy,
      stationLookupInformer,
      wallClock,
      stateChangeEventListener,
    )

    // make subscription for both strategies
    positionMonitor.addListener(stationProvider)
    // These registrations can only happen after the provider's constructor has run, since the
    // provider cannot be passed to the strategies' constructors before it exists.
    byBeaconStrategy.setStrategiesCallback(stationProvider)
    byPositionStrategy.setStrategiesCallback(stationProvider)

    return stationProvider
  }

  fun createTrackerMetricsHelper(
    serverClock: ServerClock,
    checkInAttemptStorage: RemoteSource,
    eventsSqliteAdapter: EventsSqliteAdapter,
  ): TrackingHelper = CheckInRecorder(serverClock, checkInAttemptStorage, eventsSqliteAdapter)

  fun createDeviceIdRepository(sharedPreferences: SharedPreferences): DeviceIdRepository =
    DeviceIdStorageImpl(sharedPreferences)

  fun createUserLocationListener(
    positionMonitor: PositionMonitor,
    locationVerifier: LocationVerifier,
  ): ClientOptionsStorage = PositionOptionsHandler(positionMonitor, locationVerifier)

  /**
   * Unlike createAuthTokenStorage, no choice is made here: both token stores and the token loader
   * are passed on to the request builder.
   */
  fun createHttpService(
    context: Context,
    sdkParameters: ZalririxSdkParameters,
    tokenStorage: TokenNotifier,
    oidcTokenStorage: TokenNotifier,
    tokenLoader: AccessTokenProvider,
  ): DefaultApiRequestBuilder = DefaultApiRequestBuilder(
    context, sdkParameters, tokenStorage, oidcTokenStorage, tokenLoader
  )

  /**
   * oidcTokenStorage must really be an OpenIdConnectTokenStorage, because it is cast to that type
   * and any other TokenNotifier makes this call throw ClassCastException. The STS Retrofit and the
   * session are also required, so both must be built first.
   */
  @Suppress("LongParameterList")
  fun createOidcMigrationSupport(
    sdkParameters: ZalririxSdkParameters,
    uatTokenStorage: TokenNotifier,
    oidcTokenStorage: TokenNotifier,
    deviceIdRepository: DeviceIdRepository,
    zalririxSts: Retrofit,
    session: Session,
    sdkScope: CoroutineScope,
  ): OpenIDConnectMigrationSupport = OidcMigrationSupport(
    sdkParameters,
    uatTokenStorage,
    oidcTokenStorage as OpenIdConnectTokenStorage,
    deviceIdRepository,
    zalririxSts,
    session,
    sdkScope,
  )

  /**
   * Returns the stored id when it is present and not blank; otherwise generates a random UUID,
   * stores it through the repository and returns it. Example: a stored id of only spaces counts as
   * blank and is replaced by a new UUID, which later calls then return unchanged.
   */
  fun getOrCreateDeviceId(deviceIdRepository: DeviceIdRepository): String {
    return deviceIdRepository.id?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString().also {
      deviceIdRepository.id = it
    }
  }

  /**
   * The journey state starts as Sync; the listener from createStateChangeEventListener replaces it
   * with each non-null reduce result.
   */
  fun createStateFlow(): MutableStateFlow<JourneyStateWithTracker> =
    MutableStateFlow(JourneyStateWithTracker.Sync)

  /**
   * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings;
   * work runs on Dispatchers.Default unless a child chooses another dispatcher.
   */
  fun createSdkScope(): CoroutineScope = CoroutineScope(
    SupervisorJob() + Dispatchers.Default
  )

  /**
   * A smart cast lets the OpenID Connect branch read clientId from the style; the plain
   * SessionImpl takes only the user, so the token storage, runner and STS adapter go unused in
   * that branch.
   */
  fun createSession(
    sdkParameters: ZalririxSdkParameters,
    oidcTokenStorage: TokenNotifier,
    controlledRunner: ControlledRunner,
    stsHttpAdapter: TokenService,
    user: User,
  ): Session = if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
    OpenIdConnectSessionImpl(
      user,
      stsHttpAdapter,
      controlledRunner,
      oidcTokenStorage,
      sdkParameters.authorizationStyle.clientId,
    )
  } else {
    SessionImpl(
      user = user
    )
  }

  fun createBluetoothPermissionChecker(context: Context): BluetoothPermissionChecker =
    BluetoothPermissionChecker(context)

  /**
   * This loader is an AccessTokenProvider, the type createAuthenticationInterceptor hands to
   * OidcAuthInterceptor when the OpenID Connect style is active.
   */
  fun createRefreshableTokenLoader(
    tokenStorage: TokenNotifier,
    stsHttpAdapter: TokenService,
    sdkParameters: ZalririxSdkParameters,
    controlledRunner: ControlledRunner,
    coroutineScope: CoroutineScope,
  ): AccessTokenProvider {
    return RefreshableTokenLoader(
      tokenStorage,
      stsHttpAdapter,
      sdkParameters,
      controlledRunner,
      coroutineScope,
    )
  }

  fun createCompanionRemoteDataSource(
    authorized: Retrofit,
    mapper: CompanionMapper,
  ): CompanionRemoteDataSource = CompanionHttpAdapter(authorized, mapper)

  fun createSensorDataCollector(serverClock: ServerClock, context: Context): SensorDataCollector =
    SensorDataCollector(serverClock, context)

  /**
   * Feature extraction is split between two calculators, basicFeatureMapper for the time domain
   * and spectralFeatureMapper for the frequency domain, both working on data from the same sensor
   * collector.
   */
  fun createSensorDataFeatureProcessor(
    sensorDataCollector: SensorDataCollector,
    serverClock: ServerClock,
  ): MotionDataProcessor2 = DefaultMotionDataProcessor(
    sensorDataCollector = sensorDataCollector,
    timeDomainCalculator = basicFeatureMapper,
    frequencyDomainCalculator = spectralFeatureMapper,
    serverClock = serverClock
  )

  /**
   * Passes every collaborator on by name, except that the beacon flow is taken from
   * bleFlow.beacons() here instead of passing the scanner. Giving the same flushResults instance
   * to this manager and to createBeOutService is what links tracker flushes to the BeOut ticker.
   */
  @Suppress("LongParameterList")
  fun createTrackersManager(
    context: Context,
    trackerHttpAdapter: JourneyAdapter,
    trackerSqliteAdapter: TrackerSqliteAdapter,
    eventsSqliteAdapter: EventsSqliteAdapter,
    trackingMonitors: MonitorRegistry,
    heartbeatMonitor: HeartbeatScheduler,
    checkoutWarningMonitor: ActivityRecognizer,
    locationOutdatedManager: OutdatedLocationWatcher,
    warningManager: WarningsTracker,
    sensorDataFeatureProcessor: MotionDataProcessor2,
    positionStrategyHandlerFactory: PositionStrategyFactory,
    sdkScope: CoroutineScope,
    serverClock: ServerClock,
    idleAnalyticsDataEventCreator: IdleDataEventBuilder,
    trackerActiveMonitor: TrackerActiveMonitor,
    trackingParametersAdapter: TrackingParametersAdapter,
    trackerMetricsHelper: TrackingHelper,
    telemetryService: TelemetryService,
    bleFlow: BeaconScanner,
    lifeCycleMonitor: LifeCycleMonitor,
    deviceInfo: PlayServicesInfo,
    motionDataRepository: MotionDataApi,
    stateChangeEventListener: (StateEvent) -> Unit,
    dispatcherProvider: DispatcherProvider,
    flushResults: MutableSharedFlow<FlushResult>,
  ): TrackersManager2 = TrackersManager2(
    context = context,
    httpAdapter = trackerHttpAdapter,
    trackerStorage = trackerSqliteAdapter,
    eventStorage = eventsSqliteAdapter,
    monitors = trackingMonitors,
    beaconFlow = bleFlow.beacons(),
    heartbeatMonitor = heartbeatMonitor,
    checkoutWarningMonitor = checkoutWarningMonitor,
    locationOutdatedManager = locationOutdatedManager,
    warningManager = warningManager,
    sensorDataFeatureProcessor = sensorDataFeatureProcessor,
    positionStrategyHandlerFactory = positionStrategyHandlerFactory,
    sdkScope = sdkScope,
    serverClock = serverClock,
    idleAnalyticsDataEventCreator = idleAnalyticsDataEventCreator,
    flushResults = flushResults,
    trackerActiveMonitor = trackerActiveMonitor,
    trackingParametersAdapter = trackingParametersAdapter,
    trackingMetricsHelper = trackerMetricsHelper,
    telemetryService = telemetryService,
    lifeCycleMonitor = lifeCycleMonitor,
    deviceInfo = deviceInfo,
    motionDataRepository = motionDataRepository,
    stateChangeEventListener = stateChangeEventListener,
    dispatcherProvider = dispatcherProvider,
  )

  /**
   * The position monitor is looked up as PositionMonitor2. If the lookup gives null, no
   * strategy name provider is set and tracker creation still succeeds.
   */
  fun createTracker(
    trackersManager: TrackersManager,
    serverClock: ServerClock,
    trackingMonitors: MonitorRegistry,
  ): TrackerImpl = TrackerImpl(trackersManager, serverClock).also { tracker ->
    trackingMonitors.getMonitor(MonitorType.POSITION, PositionMonitor2::class.java)
      ?.backgroundHighAccuracyStrategyName = tracker::getBackgroundHighAccuracyStrategyName
  }

  fun createLifeCycleFlushScheduler(
    lifeCycleMonitor: LifeCycleMonitor,
    tracker: TrackerImpl,
    workManager: WorkManager,
  ): FlushingScheduler {
    // Both WorkManager wrappers are built here from the same WorkManager, and the scheduler also
    // receives the lifecycle monitor and the tracker.
    return WorkManagerFlushingScheduler(
      WorkManagerFacadeImpl(workManager),
      WorkManagerHolder(workManager),
      lifeCycleMonitor,
      tracker
    )
  }

  fun createIdleAnalyticsMonitor(
    context: Context,
    sdkScope: CoroutineScope,
    idleAnalyticsDataEventCreator: IdleDataEventBuilder,
  ): IdleAnalyticsMonitor {
    // Creates two broadcast observers sharing one event builder: "screen" for the screen turning
    // off and on, and "idle" for device idle and light idle mode changes. IdleAnalyticsMonitor2
    // receives both, in that order.
    val scr = IdleIntentObserver(
      context,
      sdkScope,
      "screen",
      listOf("android.intent.action.SCREEN_OFF", "android.intent.action.SCREEN_ON"),
      idleAnalyticsDataEventCreator
    )

    val idle = IdleIntentObserver(
      context,
      sdkScope,
      "idle",
      listOf(
        "android.os.action.DEVICE_IDLE_MODE_CHANGED",
        "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED"
      ),
      idleAnalyticsDataEventCreator
    )

    return IdleAnalyticsMonitor2(listOf(scr, idle))
  }

  fun createIdleAnalyticsDataEventCreator(
    serverClock: ServerClock,
    androidManager: DevicePowerState,
  ): IdleDataEventBuilder {
    return IdleDataEventBuilder(serverClock, androidManager)
  }

  /**
   * The returned port can also serve as the acknowledge target of the ticker built by
   * createBeOutTicker.
   */
  fun createBeOutTrackingServicePort(
    trackersManager: TrackersManager2,
    journeyTracking: JourneyTrackingImpl,
    serverClock: ServerClock,
  ): BeOutService2 =
    BeOutServiceImpl2(trackersManager, journeyTracking, serverClock)

  fun createBeOutService(
    authorized: Retrofit,
    beOutTrackingServicePort: BeOutService2,
    ticker: Ticker,
    flushResults: MutableSharedFlow<FlushResult>,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider
  ): BeOutService {
    // Every call starts a new collector on sdkScope that calls tick() for each flush result whose
    // state is CALLED, and it runs until the scope is cancelled. The flow replays nothing, so
    // results emitted before this subscription are never seen.
    flushResults.filter { it.flushEventType == TrackerFlushState.CALLED }
      .onEach { ticker.tick() }
      .launchIn(sdkScope)

    // HTTP goes through a BeOutHttpAdapterImpl built here from the given Retrofit, not through an
    // adapter from another factory.
    return BeOutServiceImpl(
      servicePort = BeOutHttpAdapterImpl(authorized),
      trackingServicePort = beOutTrackingServicePort,
      ticker = ticker,
      sdkScope = sdkScope,
      dispatcherProvider = dispatcherProvider
    )
  }

  fun createCheckoutWarningMonitor(
    serverClock: ServerClock,
    activityMonitorImpl: ActivityController,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
  ): ActivityRecognizer =
    CheckoutWarningMonitor(
      serverClock,
      activityMonitorImpl,
      sdkScope,
      dispatcherProvider,
    )

  fun createPositionStrategyHandlerFactory(
    positionStuckDetector: PositionStabilityFilter,
    serverClock: ServerClock,
    sdkScope: CoroutineScope,
  ): PositionStrategyFactory =
    PositionStrategyFactory(positionStuckDetector, serverClock, sdkScope)

  /**
   * A fresh flag starting at false; the state-change listener sets it to true when handling an
   * event throws, and nothing in this module sets it back.
   */
  fun createBypassLog(): java.util.concurrent.atomic.AtomicBoolean = java.util.concurrent.atomic.AtomicBoolean(false)

  fun createStateChangeEventListener(
    stateFLow: MutableStateFlow<JourneyStateWithTracker>,
    sdkScope: CoroutineScope,
    telemetryService: TelemetryService,
    bypassLog: java.util.concurrent.atomic.AtomicBoolean,
  ): (StateEvent) -> Unit {
    // Each event is applied to the current journey state while holding a lock on the state flow,
    // so two threads cannot read the same value and overwrite each other's reduced result.
    return { event: StateEvent ->
      synchronized(stateFLow) {
        try {
          val value = stateFLow.value
          // reduce returns null when the event causes no transition, and the state is then left as
          // it was; a non-null result is written and emitted to the flow's collectors.
          val reduceResult = reduce(value, event)

          // The log line is written before the flow is updated, and also when reduce returned
          // null.
          Log.d(
            "StateChangeEventListener",
            "$value + $event = $reduceResult".green()
          )

          reduceResult?.let {
            stateFLow.value = it
          }
        } catch (e: Exception) {
          // Any Exception from reduce or the update is swallowed: the state keeps its previous
          // value, the bypass flag is raised, and a StateMachine telemetry event carrying the full
          // stack trace is recorded.
          bypassLog.set(true)

          val event = TelemetryEvent(
            type = TelemetryEvent.Type.StateMachine,
            createdAt = Instant.now(),
            data = mapOf("exception" to e.stackTraceToString())
          )

          // Submission is launched on sdkScope rather than run here, so the telemetry work runs
          // outside the synchronized block and the caller does not wait for it.
          sdkScope.launch { telemetryService.submitEvent(event) }
        }
      }
    }
  }

  /**
   * No replay and 16 extra buffer slots; when a collector is slow and the buffer is full, the
   * oldest result is dropped instead of suspending the emitter. Example: emitting a burst of
   * results while the only collector is busy keeps just the newest 16 in the buffer. With no
   * collectors at all, emitted results are lost.
   */
  fun createFlushResults(): MutableSharedFlow<FlushResult> = MutableSharedFlow(
    replay = 0,
    extraBufferCapacity = 16,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * tryEmit never suspends and with DROP_OLDEST always succeeds, so its Boolean result is ignored;
   * this lets the listener be called from non-suspending code.
   */
  fun createFlushResultsListener(flushResults: MutableSharedFlow<FlushResult>): (FlushResult) -> Unit =
    { flushResult: FlushResult ->
      flushResults.tryEmit(flushResult)
    }

  fun createSingleEventsBatchFlusher(
    eventsSqliteAdapter: EventsSqliteAdapter,
    eventsHttpAdapter: EventsHttpAdapter,
    journeyTracking: JourneyTrackingImpl,
    stateChangeEventListener: (StateEvent) -> Unit,
  ): SingleEventsBatchFlusherImpl = SingleEventsBatchFlusherImpl(
    eventsSqliteAdapter, eventsHttpAdapter, journeyTracking, stateChangeEventListener
  )

  /**
   * Uses MultipleEventsBatchesFlusherImpl.LockFactory as its lock factory; the events adapter and
   * the single-batch flusher are passed in unchanged.
   */
  fun createEventsFlusher(
    eventsSqliteAdapter: EventsSqliteAdapter,
    singleEventsBatchFlusher: SingleEventsBatchFlusherImpl,
  ): TrackerFlusher = MultipleEventsBatchesFlusherImpl(
    lockFactory = MultipleEventsBatchesFlusherImpl.LockFactory,
    eventsSqliteAdapter = eventsSqliteAdapter,
    flusher = singleEventsBatchFlusher,
  )

  fun createTelemetryFlusher(
    telemetrySqliteAdapter: TelemetryEventDao,
    telemetryHttpAdapter: TelemetryHttpAdapter,
  ): TelemetryFlusher {
    return TelemetryFlusher(telemetrySqliteAdapter, telemetryHttpAdapter)
  }

  /**
   * Besides the Retrofit and server clock, the events adapter receives the tracking token store
   * and the telemetry flusher.
   */
  fun createEventsHttpAdapter(
    authorized: Retrofit,
    serverClock: ServerClock,
    trackingTokenStorage: NamedStore,
    telemetryFlusher: TelemetryFlusher,
  ): EventsHttpAdapter {
    return EventsHttpAdapter2(authorized, serverClock, trackingTokenStorage, telemetryFlusher)
  }

  fun createControlledRunner(): ControlledRunner = ControlledRunner()

  fun createUuidSource(): UuidSource = UuidIdGenerator()

  fun createWallClock(): WallClock = SystemClock2.clock()

  fun createWarningManager(): WarningsTracker = WarningsTracker()

  /**
   * Each call creates its own NonEmptyJourneyFilter and reads the state machine from
   * journeyTracking at the moment of the call.
   */
  fun createHistoricalDataProvider(
    journeyHttpAdapter: JourneyHttpAdapter,
    transactionHttpAdapter: TransactionHttpAdapter,
    journeyTracking: JourneyTrackingImpl,
  ): HistoricalDataProvider =
    HistoricalDataProviderImpl(
      journeyHttpAdapter,
      transactionHttpAdapter,
      NonEmptyJourneyFilter(),
      journeyTracking.journeyStateMachine
    )

  fun createCompatibilityChecker(
    infoHttpAdapter: InfoHttpAdapter,
    stateChangeEventListener: (StateEvent) -> Unit,
  ): CompatibilityChecker =
    CompatibilityChecker2(infoHttpAdapter, stateChangeEventListener)

  fun createMotionDataRepository(
    sharedPreferences: SharedPreferences,
    dispatcherProvider: DispatcherProvider,
  ): MotionDataApi =
    MotionDataVersionStore(sharedPreferences, dispatcherProvider)

  companion object {
    // Held in the companion, so one Dispatcher serves every SdkModule instance and every
    // OkHttpClient they build; with OkHttp's default settings that means at most 64 concurrent
    // asynchronous requests, and 5 per host, across all of them together.
    private val sharedCookieJar = okhttp3.Dispatcher()
  }
}
