package com.zalririx.sdk.api.services.tracking

/** Marks tracking API that is experimental. */
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTrackingApi
