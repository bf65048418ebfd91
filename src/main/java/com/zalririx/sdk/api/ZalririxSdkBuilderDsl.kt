/*
 * Creates a ZalririxSdkBuilder for a context and lets the caller configure it in a receiver
 * lambda.
 */
@file:JvmName("ZalririxSdkBuilderKt")

package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter

public fun zalririxSdkBuilder(context: Context, init: ZalririxSdkBuilder.() -> Unit): ZalririxSdkBuilder {
    // Preferences are read through the same context, and the init setters run after construction,
    // so they override the defaults; build() is left to the caller.
    return ZalririxSdkBuilder(context = context, sharedPreferencesProvider = SharedPreferencesAdapter(context)).apply(init)
}
