/*
 * Assembles the TrackersManager2 by collecting twenty-five dependencies from providers and handing
 * them, in a fixed order, to SdkModule.createTrackersManager. get() asks every provider on each
 * call, so no instance is kept here, and the static provideTrackingOrchestrator can be called
 * directly with ready values. The last input is declared as a FlowCollector but is cast to
 * MutableSharedFlow before reaching the module, so the bound value must be that subtype. A null
 * result from the module is turned into NullPointerException.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.TrackerSqliteAdapter;
import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.activity.ActivityRecognizer;
import com.zalririx.sdk.internal.services.beacons.BeaconScanner;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatScheduler;
import com.zalririx.sdk.internal.services.idle.IdleDataEventBuilder;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.motionData.MotionDataApi;
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor2;
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory;
import com.zalririx.sdk.internal.services.tracking.OutdatedLocationWatcher;
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor;
import com.zalririx.sdk.internal.services.tracking.TrackersManager2;
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker;
import com.zalririx.sdk.internal.telemetry.TelemetryService;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import com.zalririx.sdk.internal.utils.PlayServicesInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class TrackingOrchestratorFactory implements Factory<TrackersManager2> {
  /**
   * module is the SdkModule whose createTrackersManager does the actual construction; this factory
   * only gathers inputs.
   */
  private final SdkModule module;

  /**
   * contextProvider supplies the Android Context, the module's first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * journeyAdapterProvider supplies the JourneyAdapter passed as api; TrackingServiceFactory takes
   * the same type.
   */
  private final Provider<JourneyAdapter> journeyAdapterProvider;

  /**
   * trackerDaoProvider supplies TrackerSqliteAdapter, the type SqliteDaoFactory builds, passed as
   * trackerDao.
   */
  private final Provider<TrackerSqliteAdapter> trackerDaoProvider;

  /**
   * eventsSqliteAdapterProvider supplies EventsSqliteAdapter, the type SqliteAdapterFactory
   * builds, passed to the module as sqliteStore.
   */
  private final Provider<EventsSqliteAdapter> eventsSqliteAdapterProvider;

  /**
   * monitorRegistryProvider supplies the MonitorRegistry, a type JourneyServiceFactory also
   * consumes.
   */
  private final Provider<MonitorRegistry> monitorRegistryProvider;

  private final Provider<HeartbeatScheduler> heartbeatSchedulerProvider;

  private final Provider<ActivityRecognizer> activityRecognizerProvider;

  private final Provider<OutdatedLocationWatcher> outdatedLocationWatcherProvider;

  private final Provider<WarningsTracker> warningsTrackerProvider;

  private final Provider<MotionDataProcessor2> motionDataProcessorProvider;

  private final Provider<PositionStrategyFactory> positionStrategyFactoryProvider;

  /**
   * coroutineScopeProvider supplies the CoroutineScope; TrackingServiceFactory takes the same type
   * through its clockProvider.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * serverClockProvider supplies the ServerClock, the same type HttpAdapterFactory2,
   * JourneyServiceFactory and TrackingHelperFactory consume.
   */
  private final Provider<ServerClock> serverClockProvider;

  /**
   * idleDataEventBuilderProvider supplies the IdleDataEventBuilder, passed right after the
   * ServerClock.
   */
  private final Provider<IdleDataEventBuilder> idleDataEventBuilderProvider;

  /**
   * trackerActiveMonitorProvider supplies TrackerActiveMonitor, the type TrackingServiceFactory
   * produces.
   */
  private final Provider<TrackerActiveMonitor> trackerActiveMonitorProvider;

  /**
   * trackingParametersAdapterProvider supplies the TrackingParametersAdapter, passed right after
   * the TrackerActiveMonitor.
   */
  private final Provider<TrackingParametersAdapter> trackingParametersAdapterProvider;

  /**
   * trackingHelperProvider supplies TrackingHelper, the type TrackingHelperFactory produces.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<TelemetryService> telemetryServiceProvider;

  private final Provider<BeaconScanner> beaconScannerProvider;

  /**
   * lifeCycleMonitorProvider supplies the LifeCycleMonitor; TrackingServiceFactory consumes the
   * same type as its deviceProvider.
   */
  private final Provider<LifeCycleMonitor> lifeCycleMonitorProvider;

  private final Provider<PlayServicesInfo> playServicesInfoProvider;

  private final Provider<MotionDataApi> motionDataApiProvider;

  /**
   * function1Provider supplies a raw Function1 that the module receives as
   * lastKnownLocationClient; because the type is raw, nothing here checks its argument or result
   * types.
   */
  private final Provider<Function1> function1Provider;

  /**
   * dispatcherProvider supplies a DispatcherProvider, not the TokenNotifier type that
   * DispatcherFactory supplies.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * flowCollectorProvider must yield an object that is also a MutableSharedFlow, because
   * provideTrackingOrchestrator casts it; any other FlowCollector fails with ClassCastException
   * when get() runs.
   */
  private final Provider<FlowCollector> flowCollectorProvider;

  @Override
  public TrackersManager2 get() {
    // All twenty-five providers are asked in argument order, left to right, before the module is
    // called; if one throws, later providers are never asked and no manager is built.
    return provideTrackingOrchestrator(module, contextProvider.get(), journeyAdapterProvider.get(), trackerDaoProvider.get(), eventsSqliteAdapterProvider.get(), monitorRegistryProvider.get(), heartbeatSchedulerProvider.get(), activityRecognizerProvider.get(), outdatedLocationWatcherProvider.get(), warningsTrackerProvider.get(), motionDataProcessorProvider.get(), positionStrategyFactoryProvider.get(), coroutineScopeProvider.get(), serverClockProvider.get(), idleDataEventBuilderProvider.get(), trackerActiveMonitorProvider.get(), trackingParametersAdapterProvider.get(), trackingHelperProvider.get(), telemetryServiceProvider.get(), beaconScannerProvider.get(), lifeCycleMonitorProvider.get(), playServicesInfoProvider.get(), motionDataApiProvider.get(), function1Provider.get(), dispatcherProvider.get(), flowCollectorProvider.get());
  }

  /**
   * Every provider parameter has a distinct type, so passing them in the wrong order fails to
   * compile rather than silently swapping dependencies.
   */
  public static TrackingOrchestratorFactory create(SdkModule module,
      Provider<Context> contextProvider, Provider<JourneyAdapter> journeyAdapterProvider,
      Provider<TrackerSqliteAdapter> trackerDaoProvider,
      Provider<EventsSqliteAdapter> eventsSqliteAdapterProvider,
      Provider<MonitorRegistry> monitorRegistryProvider,
      Provider<HeartbeatScheduler> heartbeatSchedulerProvider,
      Provider<ActivityRecognizer> activityRecognizerProvider,
      Provider<OutdatedLocationWatcher> outdatedLocationWatcherProvider,
      Provider<WarningsTracker> warningsTrackerProvider,
      Provider<MotionDataProcessor2> motionDataProcessorProvider,
      Provider<PositionStrategyFactory> positionStrategyFactoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<ServerClock> serverClockProvider,
      Provider<IdleDataEventBuilder> idleDataEventBuilderProvider,
      Provider<TrackerActiveMonitor> trackerActiveMonitorProvider,
      Provider<TrackingParametersAdapter> trackingParametersAdapterProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<TelemetryService> telemetryServiceProvider,
      Provider<BeaconScanner> beaconScannerProvider,
      Provider<LifeCycleMonitor> lifeCycleMonitorProvider,
      Provider<PlayServicesInfo> playServicesInfoProvider,
      Provider<MotionDataApi> motionDataApiProvider, Provider<Function1> function1Provider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FlowCollector> flowCollectorProvider) {
    return new TrackingOrchestratorFactory(module, contextProvider, journeyAdapterProvider, trackerDaoProvider, eventsSqliteAdapterProvider, monitorRegistryProvider, heartbeatSchedulerProvider, activityRecognizerProvider, outdatedLocationWatcherProvider, warningsTrackerProvider, motionDataProcessorProvider, positionStrategyFactoryProvider, coroutineScopeProvider, serverClockProvider, idleDataEventBuilderProvider, trackerActiveMonitorProvider, trackingParametersAdapterProvider, trackingHelperProvider, telemetryServiceProvider, beaconScannerProvider, lifeCycleMonitorProvider, playServicesInfoProvider, motionDataApiProvider, function1Provider, dispatcherProvider, flowCollectorProvider);
  }

  /**
   * Static, so it can be called with already-resolved values; parameters named differently from
   * their types, such as api, sqliteStore, lastKnownLocationClient and deviceIdCollector, reach
   * the module in exactly this position.
   */
  public static TrackersManager2 provideTrackingOrchestrator(SdkModule instance, Context context,
      JourneyAdapter api, TrackerSqliteAdapter trackerDao, EventsSqliteAdapter sqliteStore,
      MonitorRegistry monitorRegistry, HeartbeatScheduler heartbeatScheduler,
      ActivityRecognizer activityRecognizer, OutdatedLocationWatcher outdatedLocationWatcher,
      WarningsTracker warningsTracker, MotionDataProcessor2 motionDataProcessor,
      PositionStrategyFactory positionStrategyFactory, CoroutineScope coroutineScope,
      ServerClock serverClock, IdleDataEventBuilder idleDataEventBuilder,
      TrackerActiveMonitor trackerActiveMonitor, TrackingParametersAdapter trackingParametersAdapter,
      TrackingHelper trackingHelper, TelemetryService telemetryService, BeaconScanner beaconScanner,
      LifeCycleMonitor lifeCycleMonitor, PlayServicesInfo playServicesInfo,
      MotionDataApi motionDataApi, Function1 lastKnownLocationClient,
      DispatcherProvider dispatcherProvider, FlowCollector deviceIdCollector) {
    // The cast is applied to the last argument, after all others are evaluated, so a mismatched
    // binding fails only at this point; a null deviceIdCollector passes the cast unchanged, while
    // a null from the module then throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTrackersManager(context, api, trackerDao, sqliteStore, monitorRegistry, heartbeatScheduler, activityRecognizer, outdatedLocationWatcher, warningsTracker, motionDataProcessor, positionStrategyFactory, coroutineScope, serverClock, idleDataEventBuilder, trackerActiveMonitor, trackingParametersAdapter, trackingHelper, telemetryService, beaconScanner, lifeCycleMonitor, playServicesInfo, motionDataApi, lastKnownLocationClient, dispatcherProvider, (kotlinx.coroutines.flow.MutableSharedFlow) deviceIdCollector));
  }

  /**
   * The constructor only stores references; no provider is asked until get() runs.
   */
  public TrackingOrchestratorFactory(SdkModule module,
      Provider<Context> contextProvider, Provider<JourneyAdapter> journeyAdapterProvider,
      Provider<TrackerSqliteAdapter> trackerDaoProvider,
      Provider<EventsSqliteAdapter> eventsSqliteAdapterProvider,
      Provider<MonitorRegistry> monitorRegistryProvider,
      Provider<HeartbeatScheduler> heartbeatSchedulerProvider,
      Provider<ActivityRecognizer> activityRecognizerProvider,
      Provider<OutdatedLocationWatcher> outdatedLocationWatcherProvider,
      Provider<WarningsTracker> warningsTrackerProvider,
      Provider<MotionDataProcessor2> motionDataProcessorProvider,
      Provider<PositionStrategyFactory> positionStrategyFactoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<ServerClock> serverClockProvider,
      Provider<IdleDataEventBuilder> idleDataEventBuilderProvider,
      Provider<TrackerActiveMonitor> trackerActiveMonitorProvider,
      Provider<TrackingParametersAdapter> trackingParametersAdapterProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<TelemetryService> telemetryServiceProvider,
      Provider<BeaconScanner> beaconScannerProvider,
      Provider<LifeCycleMonitor> lifeCycleMonitorProvider,
      Provider<PlayServicesInfo> playServicesInfoProvider,
      Provider<MotionDataApi> motionDataApiProvider, Provider<Function1> function1Provider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FlowCollector> flowCollectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.journeyAdapterProvider = journeyAdapterProvider;
    this.trackerDaoProvider = trackerDaoProvider;
    this.eventsSqliteAdapterProvider = eventsSqliteAdapterProvider;
    this.monitorRegistryProvider = monitorRegistryProvider;
    this.heartbeatSchedulerProvider = heartbeatSchedulerProvider;
    this.activityRecognizerProvider = activityRecognizerProvider;
    this.outdatedLocationWatcherProvider = outdatedLocationWatcherProvider;
    this.warningsTrackerProvider = warningsTrackerProvider;
    this.motionDataProcessorProvider = motionDataProcessorProvider;
    this.positionStrategyFactoryProvider = positionStrategyFactoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.serverClockProvider = serverClockProvider;
    this.idleDataEventBuilderProvider = idleDataEventBuilderProvider;
    this.trackerActiveMonitorProvider = trackerActiveMonitorProvider;
    this.trackingParametersAdapterProvider = trackingParametersAdapterProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.telemetryServiceProvider = telemetryServiceProvider;
    this.beaconScannerProvider = beaconScannerProvider;
    this.lifeCycleMonitorProvider = lifeCycleMonitorProvider;
    this.playServicesInfoProvider = playServicesInfoProvider;
    this.motionDataApiProvider = motionDataApiProvider;
    this.function1Provider = function1Provider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowCollectorProvider = flowCollectorProvider;
  }
}
