/*
 * Binds the HTTP adapter interfaces to their concrete classes, and every adapter is built on the
 * injected Retrofit client. Each binding is a singleton, so one adapter instance exists per
 * SdkComponent. The class and its first two providers are open, so a subclass handed to
 * SdkComponentHolder can replace those adapters, while the station and user bindings stay fixed.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import com.zalririx.sdk.internal.adapters.https.adapters.InfoFetcher
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.StationApi
import com.zalririx.sdk.internal.adapters.https.adapters.StationLookupHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerRestAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter2
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.utils.NamedStore
import com.zalririx.sdk.internal.utils.UuidSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

@Module
internal open class ApiModule {

    /**
     * Consumers inject InfoHttpAdapter and never see InfoFetcher, so a subclass can return any
     * other implementation of the interface.
     */
    @Singleton
    @Provides
    open fun provideJourneyApi(
        context: Context,
        config: ZalririxSdkParameters,
        authorizedV1: Retrofit
    ): InfoHttpAdapter {
        // Takes the Retrofit client injected as authorizedV1 together with the SDK parameters.
        return InfoFetcher(context, authorizedV1, config)
    }

    @Singleton
    @Provides
    open fun provideTrackingApi(
        authorized: Retrofit,
        trackingTokenStorage: NamedStore,
        uuidSource: UuidSource,
        telemetryService: TelemetryService,
        @SdkScope coroutineScope: CoroutineScope,
    ): JourneyAdapter {
        // Named arguments keep each dependency tied to its constructor parameter even if
        // TrackerRestAdapter's parameter order changes.
        return TrackerRestAdapter(
            authorized = authorized,
            trackingTokenStorage = trackingTokenStorage,
            uuidSource = uuidSource,
            telemetryService = telemetryService,
            coroutineScope = coroutineScope
        )
    }

    /**
     * This provider is not open, so a subclass cannot replace StationLookupHttpAdapter.
     */
    @Singleton
    @Provides
    fun provideStationApi(authorized: Retrofit) : StationApi {
        // Shares the single Retrofit singleton with the other adapters in this module.
        return StationLookupHttpAdapter(authorized)
    }

    /**
     * Dagger matches this provider by its return type, TrackingParametersAdapter, and not by the
     * method name.
     */
    @Singleton
    @Provides
    fun provideUserApi(authorized: Retrofit) : TrackingParametersAdapter {
        return TrackingParametersAdapter2(authorized)
    }

}
