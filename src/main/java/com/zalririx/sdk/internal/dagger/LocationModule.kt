/*
 * Wires the location stack. It builds one status source, permission checker, settings resolver and
 * provider-status receiver, and shares them between the two position providers. Because each
 * binding is a singleton, both providers receive the same LocationStatusHandler and
 * LocationSettingsChangeHandler instances inside one component. The Handler comes from AppModule's
 * main-looper binding, while ServerClock, LocationVerifier and DispatcherProvider come from other
 * bindings in the graph.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.os.Handler
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.position.GpsLocationProvider
import com.zalririx.sdk.internal.services.position.LocationPositionProvider
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsResolver
import com.zalririx.sdk.internal.services.position.status.LocationSettingsChangeHandler
import com.zalririx.sdk.internal.services.position.status.LocationStatusHandler
import com.zalririx.sdk.internal.services.position.status.LocationStatusSource
import com.zalririx.sdk.internal.services.position.status.ProviderStatusReceiver
import com.zalririx.sdk.internal.utils.DispatcherProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class LocationModule {
    @Singleton
    @Provides
    fun provideLocationStatusHandler(context: Context, handler: Handler): LocationStatusHandler {
        // LocationStatusSource gets the main-looper Handler, so any callbacks it posts through
        // that handler run on the main thread.
        return LocationStatusSource(context, handler)
    }

    @Singleton
    @Provides
    fun providePlayServicesPositionProvider(
        context: Context,
        serverClock: ServerClock,
        locationVerifier: LocationVerifier,
        locationPermissionChecker: LocationPermissionChecker,
        locationSettingsChecker: LocationSettingsResolver,
        locationStatusHandler: LocationStatusHandler,
        locationSettingsChangeHandler: LocationSettingsChangeHandler
    ): LocationPositionProvider {
        return LocationPositionProvider(
            context = context,
            serverClock = serverClock,
            locationVerifier = locationVerifier,
            locationPermissionChecker = locationPermissionChecker,
            locationSettingsChecker = locationSettingsChecker,
            locationStatusHandler = locationStatusHandler,
            locationSettingsChangeHandler = locationSettingsChangeHandler
        )
    }

    /**
     * This provider takes a DispatcherProvider and does not depend on LocationSettingsResolver.
     */
    @Singleton
    @Provides
    fun provideGpsPositionProvider(
        context: Context,
        serverClock: ServerClock,
        locationVerifier: LocationVerifier,
        locationPermissionChecker: LocationPermissionChecker,
        locationStatusHandler: LocationStatusHandler,
        locationSettingsChangeHandler: LocationSettingsChangeHandler,
        dispatcherProvider: DispatcherProvider
    ): GpsLocationProvider {
        return GpsLocationProvider(
            context = context,
            serverClock = serverClock,
            locationVerifier = locationVerifier,
            locationPermissionChecker = locationPermissionChecker,
            locationStatusHandler = locationStatusHandler,
            locationSettingsChangeHandler = locationSettingsChangeHandler,
            dispatcherProvider = dispatcherProvider
        )
    }

    @Singleton
    @Provides
    fun provideLocationPermissionChecker(
        context: Context,
    ): LocationPermissionChecker = LocationPermissionChecker(context)

    /**
     * The resolver gets the same singleton permission checker that both position providers use.
     */
    @Singleton
    @Provides
    fun provideLocationSettingsChecker(
        permissionChecker: LocationPermissionChecker,
        context: Context,
    ): LocationSettingsResolver = LocationSettingsResolver(permissionChecker, context)

    /**
     * Binds the LocationSettingsChangeHandler interface to one ProviderStatusReceiver, which both
     * providers share.
     */
    @Singleton
    @Provides
    fun provideLocationSettingsChangeHandler(
        context: Context
    ): LocationSettingsChangeHandler = ProviderStatusReceiver(context)

}
