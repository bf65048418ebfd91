/*
 * Builds the ActivityRecognizer binding from four inputs: a ServerClock, an ActivityController,
 * the SDK CoroutineScope and a DispatcherProvider. get() reads each of the four providers in turn
 * and forwards the values through the static provideActivityRecognizer, which can also be called
 * on its own with values already in hand. The module and providers are fixed at construction, and
 * nothing is cached between calls.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.activity.ActivityController;
import com.zalririx.sdk.internal.services.activity.ActivityRecognizer;
import com.zalririx.sdk.internal.utils.DispatcherProvider;

/**
 * Supplies an ActivityRecognizer, though the instance comes from
 * SdkModule.createCheckoutWarningMonitor and not from a method named after the recognizer.
 */
public final class ActivityRecognizerFactory implements dagger.internal.Factory<ActivityRecognizer> {
  private final SdkModule module;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  private final javax.inject.Provider<ActivityController> activityDetectorProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> sdkScopeProvider;

  private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

  @Override
  public ActivityRecognizer get() {
    // Providers are read left to right: clock, controller, scope, dispatcher. Each get() repeats
    // all four reads, so whether the same objects come back depends on how those providers are
    // bound.
    return provideActivityRecognizer(module, serverClockProvider.get(), activityDetectorProvider.get(), sdkScopeProvider.get(), dispatcherProviderProvider.get());
  }

  public static ActivityRecognizerFactory create(SdkModule module,
      javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<ActivityController> activityDetectorProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> sdkScopeProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new ActivityRecognizerFactory(module, serverClockProvider, activityDetectorProvider, sdkScopeProvider, dispatcherProviderProvider);
  }

  public static ActivityRecognizer provideActivityRecognizer(SdkModule module,
      ServerClock serverClock, ActivityController activityDetector, kotlinx.coroutines.CoroutineScope sdkScope,
      DispatcherProvider dispatcherProvider) {
    // The Dagger check turns a null from the module into a NullPointerException instead of handing
    // it to the graph.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCheckoutWarningMonitor(serverClock, activityDetector, sdkScope, dispatcherProvider));
  }

  public ActivityRecognizerFactory(SdkModule module, javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<ActivityController> activityDetectorProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> sdkScopeProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.module = module;
    this.serverClockProvider = serverClockProvider;
    this.activityDetectorProvider = activityDetectorProvider;
    this.sdkScopeProvider = sdkScopeProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }
}
