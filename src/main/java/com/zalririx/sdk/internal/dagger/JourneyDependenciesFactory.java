package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides WarningsTracker from createWarningManager using only SdkModule. Each get() calls the
 * module again because this factory stores no result.
 */
public final class JourneyDependenciesFactory implements Factory<WarningsTracker> {
  private final SdkModule component;

  public JourneyDependenciesFactory(SdkModule component) {
    this.component = component;
  }

  @Override
  public WarningsTracker get() {
    return provideJourneyDependencies(component);
  }

  public static JourneyDependenciesFactory create(SdkModule component) {
    return new JourneyDependenciesFactory(component);
  }

  public static WarningsTracker provideJourneyDependencies(SdkModule instance) {
    return Preconditions.checkNotNull(instance.createWarningManager());
  }
}
