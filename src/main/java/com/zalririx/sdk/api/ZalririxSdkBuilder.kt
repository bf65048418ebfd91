package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.CustomHeaders
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

/**
 *  A builder for the [ZalririxSdk] service
 *
 * @param context Android context used to start the service
 * @param appDomain { see [AppDomain] }
 * @param appName { see [AppName] }
 * @param apiBaseUrl URL for the target backend
 * @param authorizationStyle { see [AuthorizationStyle] }
 * @param customHeaders { see [CustomHeaders] }
 * @param sharedPreferencesProvider { see [SharedPreferencesProvider] }
 * @param quickStartStationLookup whether the station lookup is started quickly
 */
public data class ZalririxSdkBuilder internal constructor(
    private var context: Context? = null,
    private var appDomain: AppDomain? = null,
    private var appName: AppName? = null,
    private var apiBaseUrl: ApiBaseUrl? = null,
    private var authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle(),
    private var customHeaders: CustomHeaders? = null,
    private var sharedPreferencesProvider: SharedPreferencesProvider,
    private var quickStartStationLookup: Boolean = true
) {
    /**
     * These setters return Unit, so they cannot be chained. They are meant to be called inside the
     * apply block of zalririxSdkBuilder.
     */
    public fun context(context: Context) {
        this.context = context
    }

    public fun apiBaseUrl(apiBaseUrl: ApiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl
    }

    public fun appDomain(appDomain: AppDomain) {
        this.appDomain = appDomain
    }

    public fun appName(appName: AppName) {
        this.appName = appName
    }

    public fun authorizationStyle(authorizationStyle: AuthorizationStyle) {
        this.authorizationStyle = authorizationStyle
    }

    public fun quickStartStationLookup(quickStartStationLookup: Boolean) {
        this.quickStartStationLookup = quickStartStationLookup
    }

    /**
     * The first missing required value throws IllegalStateException, checked in this order: app
     * domain, app name, context. A missing domain is therefore reported even when the context is
     * also absent.
     */
    public fun build(): ZalririxSdk {
        val d = appDomain ?: throw IllegalStateException("Missing App Domain")
        val n = appName ?: throw IllegalStateException("Missing App Name")
        // A null ApiBaseUrl falls back to the built-in default address instead of failing.
        val u = apiBaseUrl?.url?.toString() ?: "https://api.transit-sdk.example/"
        // Absent custom headers become an empty map, so the parameters never hold null headers.
        val h = customHeaders?.customHeaders?.toMap() ?: emptyMap()
        // The authorization style is never null here, because it defaults to
        // PlainAuthorizationStyle.
        val v = ZalririxSdkParameters(d, n, u, h, authorizationStyle, quickStartStationLookup)
        val c = context ?: throw IllegalStateException("Missing context")
        return ZalririxSdkFactory.getOrCreate(c, v)!!
    }
}
