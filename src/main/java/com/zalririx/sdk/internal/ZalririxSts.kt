/*
 * Marker annotation kept at runtime, so reflection can detect where it is applied.
 */
package com.zalririx.sdk.internal

@Retention(AnnotationRetention.RUNTIME)
annotation class ZalririxSts
