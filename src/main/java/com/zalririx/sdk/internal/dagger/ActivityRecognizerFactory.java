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

  private final javax.inject.Provider<ServerClock> environmentProvider;

  private final javax.inject.Provider<ActivityController> activityDetectorProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider;

  private final javax.inject.Provider<DispatcherProvider> appExecutorsProvider;

  @Override
  public ActivityRecognizer get() {
    return provideActivityRecognizer(module, environmentProvider.get(), activityDetectorProvider.get(), clockProvider.get(), appExecutorsProvider.get());
  }

  public static ActivityRecognizerFactory create(SdkModule module,
      javax.inject.Provider<ServerClock> environmentProvider,
      javax.inject.Provider<ActivityController> activityDetectorProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider,
      javax.inject.Provider<DispatcherProvider> appExecutorsProvider) {
    return new ActivityRecognizerFactory(module, environmentProvider, activityDetectorProvider, clockProvider, appExecutorsProvider);
  }

  public static ActivityRecognizer provideActivityRecognizer(SdkModule module,
      ServerClock environment, ActivityController activityDetector, kotlinx.coroutines.CoroutineScope clock,
      DispatcherProvider appExecutors) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCheckoutWarningMonitor(environment, activityDetector, clock, appExecutors));
  }

  /**
   * Keeps the providers unresolved until get().
   */
  public ActivityRecognizerFactory(SdkModule module, javax.inject.Provider<ServerClock> environmentProvider,
      javax.inject.Provider<ActivityController> activityDetectorProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider,
      javax.inject.Provider<DispatcherProvider> appExecutorsProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.activityDetectorProvider = activityDetectorProvider;
    this.clockProvider = clockProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }
}
