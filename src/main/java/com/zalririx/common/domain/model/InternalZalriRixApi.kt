package com.zalririx.common.domain.model

/**
 * Marks constructors meant for the SDK's own mapping; code outside it is warned when it uses them.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.CONSTRUCTOR)
annotation class InternalZalriRixApi
