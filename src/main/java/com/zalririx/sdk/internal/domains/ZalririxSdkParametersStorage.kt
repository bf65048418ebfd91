package com.zalririx.sdk.internal.domains

/**
 * Keeps the SDK parameters between process starts.
 */
internal interface ZalririxSdkParametersStorage {
    fun load(): ZalririxSdkParameters
    fun save(parameters: ZalririxSdkParameters)
}
