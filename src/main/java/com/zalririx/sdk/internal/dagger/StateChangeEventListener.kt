package com.zalririx.sdk.internal.dagger

import javax.inject.Qualifier

/**
 * Marks the listener that feeds state events into the journey state machine.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class StateChangeEventListener
