/*
 * Supplies a UuidSource from the module's createUuidSource. No provider is read, so the value
 * depends only on the SdkModule.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.UuidSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides UuidSource from createDeviceInfoProvider and needs nothing beyond SdkModule.
 */
public final class StorageFactory implements Factory<UuidSource> {
  private final SdkModule component;

  public StorageFactory(SdkModule component) {
    this.component = component;
  }

  @Override
  public UuidSource get() {
    return provideStorage(component);
  }

  public static StorageFactory create(SdkModule component) {
    return new StorageFactory(component);
  }

  public static UuidSource provideStorage(SdkModule instance) {
    // Each call asks the module again and throws NullPointerException on a null source.
    return Preconditions.checkNotNull(instance.createUuidSource());
  }
}
