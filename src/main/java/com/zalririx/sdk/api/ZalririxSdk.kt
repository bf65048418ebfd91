package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.domains.AppDomain

public interface ZalririxSdk {

    public companion object {
        /**
         * Returns whatever instance ZalririxSdkFactory holds. ZalririxSdkBuilder.build() creates or
         * fetches its instance through the same factory.
         */
        @JvmStatic public fun getInstance(): ZalririxSdk? = ZalririxSdkFactory.getInstance

        @JvmStatic
        public val versionNumber: String
            get() = "33.1.6"

        /**
         * Rebuilt from versionNumber on every read, giving "TransitSDK/33.1.6".
         */
        @JvmStatic
        public val versionName: String
            get() = "TransitSDK/${versionNumber}"
    }

    @java.lang.Deprecated
    public fun getVersion(): String

    /**
     * @return Gets service object that allows to access the history of journeys.
     */
    public fun historyProvider(): HistoricalDataProvider

    /**
     * @return Gets the customer care service object.
     */
    public fun getCustomerCareProvider(): CustomerCareProvider

    /**
     * @return Gets service object that allows to access the current state of the SDK.
     */
    public fun infoProvider(): Info

    /**
     * @return Gets service object that offers access to the transport data.
     */
    public fun transitDataProvider(): TransitDataProvider

    /**
     * @return The journey tracking service.
     */
    public fun journeyTracking(): JourneyTracking

    /**
     * @return The companion manager service
     */
    public fun getCompanionManager(): CompanionManager

    /**
     * Sets the listener that is called when there is a resolvable position exception.
     *
     * @param positionResolvableExceptionListener The listener to be notified.
     */
    public fun setPositionResolvableExceptionListener(
        positionResolvableExceptionListener: PositionResolvableExceptionListener?
    )

    /**
     * Returns the device id.
     *
     * @return A valid device id.
     */
    public fun getDeviceId(): String

    /**
     * This return a builder for an api request.
     *
     * @return A [ZalririxApiRequestBuilder] object.
     */
    public fun getRequestBuilder(): ZalririxApiRequestBuilder

    /**
     * Handle a remote notification
     *
     * @param data a map that should contain a valid push message.
     * @return `true` if the message was handled. `false` if the data is not valid or recognized.
     */
    public fun handleRemoteNotification(data: Map<String, String>): Boolean

    /**
     * A description of the SDK configuration
     *
     * @return A description of the SDK configuration.
     */
    public fun toDebugString(): String

    /**
     * Logs off the user.
     */
    @Throws(IllegalStateException::class)
    public fun logout()

    /**
     * Registers a listener of the authentication state.
     *
     * @param authListener The listener of the authentication.
     */
    public fun registerAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Unregisters a listener of the authentication state.
     *
     * @param authListener The listener of the authentication.
     */
    public fun unregisterAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Provides a list of journey tracker completions that should be resolved to allow tracking to start.
     *
     * @return A list with the journey completions. Might have 0 elements.
     */
    public fun notReadyResolutions(): List<NotReadyResolution>

    /**
     * Starts or stops the station lookup.
     *
     * @param enabled Indicates if the station lookup is enabled or not.
     * @return A station lookup management error in case the enabling failed. `null` otherwise.
     */
    public fun setStationLookupEnabled(
        enabled: Boolean
    ): StationLookupManagementError?

    /**
     * @return The current authentication state.
     */
    public fun getCurrentAuthState(): AuthState

    /**
     * @return The be-out service.
     */
    public fun beOutService(): BeOutService

    /**
     * Gives access to support about the migration to OpenID Connect.
     *
     * @return A migration helper object.
     */
    public fun getOpenIDConnectMigrationSupport(): OpenIDConnectMigrationSupport

    /**
     * Update the app domain
     *
     * @param appDomain The new app domain to be set.
     */
    @Throws(IllegalStateException::class)
    public fun setDomainConfig(appDomain: AppDomain)

    /**
     * Releases the data or resources allocated by this object.
     */
    @Throws(IllegalStateException::class)
    public suspend fun tearDown()
}
