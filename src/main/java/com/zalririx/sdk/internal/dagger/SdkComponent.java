/*
 * Exposes the SDK's object graph to the rest of the code as no-argument accessors, one for each
 * service, adapter or setting a caller needs. These range from the public BeOutService, User and
 * CompanionManager to internal pieces such as the HTTP interceptors, the OkHttp dispatcher and the
 * flushing scheduler. Callers ask one implementation of this interface for collaborators instead
 * of building them. The implementation, not this interface, decides whether an accessor returns a
 * shared or a fresh instance.
 */
package com.zalririx.sdk.internal.dagger;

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
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;
import com.zalririx.sdk.internal.services.http.DefaultApiRequestBuilder;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.position.PositionMonitor;
import com.zalririx.sdk.internal.services.scheduling.Ticker;
import com.zalririx.sdk.internal.services.station.StationProvider;
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl;
import com.zalririx.sdk.internal.services.tracking.NotReadyResolver;
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher;
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult;
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler;
import com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl;
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher;
import com.zalririx.sdk.internal.telemetry.TelemetryService;
import com.zalririx.sdk.internal.utils.AuthStateManager;
import com.zalririx.sdk.internal.utils.TokenNotifier;

public interface SdkComponent {
  MonitorRegistry monitor();

  /**
   * Returns the type BeOutClientFactory builds. BeOutServiceFactory also takes this type to create
   * the object that beOutService() returns.
   */
  BeOutService2 beOutClient();

  ZalririxSdkParameters parameters();

  TrackerFlusher flushTracker();

  String apiKey();

  ZalririxSdkParametersStorage parametersStorage();

  BeOutService beOutService();

  User user();

  TelemetryService telemetry();

  TelemetryFlusher telemetryFlusher();

  /**
   * scheduler(), workScheduler() and locationOutdatedTicker() all return Ticker, so callers choose
   * among them by method, not by type.
   */
  Ticker scheduler();

  PositionMonitor positionService();

  NotReadyResolver resolutionMapper();

  StationProvider stationService();

  LifeCycleMonitor eventPublisher();

  JourneyTrackingImpl journeyTracking();

  HistoricalDataProvider historicalData();

  OpenIDConnectMigrationSupport oidcMigrationSupport();

  Ticker workScheduler();

  Ticker locationOutdatedTicker();

  okhttp3.Dispatcher okHttpDispatcher();

  CompanionManager companionManager();

  AuthStateManager authStateManager();

  SdkHeadersInterceptor authInterceptor();

  /**
   * Returns the TokenNotifier type, which UtilsFactory builds through createTokenStorage and which
   * OidcServiceFactory and OpenIDConnectMigrationSupportFactory take as input.
   */
  TokenNotifier tokenStorage();

  /**
   * The scope that lives as long as the component; several factories pass it as the last module
   * argument.
   */
  kotlinx.coroutines.CoroutineScope sdkScope();

  CustomerCareProvider customerCare();

  TransitDataProviderImpl transitDataProvider();

  /**
   * Returns a Kotlin callback that takes a FlushResult. Java callers call it with invoke, and a
   * Java implementation must return kotlin.Unit.INSTANCE.
   */
  kotlin.jvm.functions.Function1<FlushResult, kotlin.Unit> flushListener();

  HeadersInterceptor headersInterceptor();

  UnauthorizedContext unauthorizedContext();

  DefaultApiRequestBuilder requestBuilder();

  FlushingScheduler flushingScheduler();

  InfoHttpAdapter httpAdapter();
}
