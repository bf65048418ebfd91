package com.zalririx.sdk.api

/**
 * Base of the values that can be handed to the [ZalririxSdkBuilder].
 */
public abstract class ZalririxSdkBuilderParameter
