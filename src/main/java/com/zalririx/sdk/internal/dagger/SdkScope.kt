package com.zalririx.sdk.internal.dagger

import javax.inject.Qualifier

/**
 * Marks the CoroutineScope that lives as long as the SDK component.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkScope
