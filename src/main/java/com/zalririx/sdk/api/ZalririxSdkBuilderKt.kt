/*
 * Creates a ZalririxSdkBuilder with default shared preferences derived from the context, then runs
 * the caller's init block on it before returning it.
 */
@file:JvmName("ZalririxSdkBuilderKt")

package com.zalririx.sdk.api

import android.content.Context

import com.zalririx.sdk.internal.services.tracking.defaultSharedPreferencesProvider

fun zalririxSdkBuilder(context: Context, init: ZalririxSdkBuilder.() -> Unit): ZalririxSdkBuilder {
    val builder = ZalririxSdkBuilder(context = context, sharedPreferencesProvider = defaultSharedPreferencesProvider(context))
    builder.init()
    return builder
}
