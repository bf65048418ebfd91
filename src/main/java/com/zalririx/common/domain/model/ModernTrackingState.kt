package com.zalririx.common.domain.model

/**
 * Tracking flow or journey tracking states.
 */
sealed interface ModernTrackingState {
    /**
     * User has not accepted the use case yet or the SDK has not been activated.
     *
     * There will be no location tracking in this state.
     */
    @ConsistentCopyVisibility
    data class Inactive @InternalZalriRixApi internal constructor(
        /** The activation readiness state */
        val activationReadiness: ActivationReadiness
    ) : ModernTrackingState

    /**
     * The user has accepted the use case and really expects to have the tracking started.
     *
     * The SDK has started the background process that will enable the tracking, once all the conditions are met.
     * In particular, there must be an internet connection. The "activationReadiness" property
     * contains information about the tracking-enabling conditions.
     */
    @ConsistentCopyVisibility
    data class Standby @InternalZalriRixApi internal constructor(
        /** The activation readiness state */
        val activationReadiness: ActivationReadiness
    ) : ModernTrackingState

    /**
     * Tracking is enabled and the app is actively tracking user movements.
     *
     * This happens either when the app is in the foreground
     * or when it is in the background but started from the System Wake Up.
     */
    data object Activating : ModernTrackingState

    /**
     * SDK is currently capturing tracker states and location information to be sent to the server.
     * No actions are taken.
     */
    @ConsistentCopyVisibility
    data class Active @InternalZalriRixApi public constructor(
        /** List of TA and travelers for logging purposes. */
        val travelAuthorizations: List<TravelAuthorizationsAndTravelers>,

        /** Logger call during tracking. */
        val logger: TrackingLogger,

        /** Deactivated when Tracking is stopped. */
        val deactivator: TrackingDeactivator
    ) : ModernTrackingState

    /**
     * Active journey with a grace period from Inbox
     *
     * Grace periods are specific conditions where tracking continues without a signal,
     * either by “bridging” short signal losses (e.g. tunnels) or extending into the next control window.
     */
    @ConsistentCopyVisibility
    @InternalZalriRixApi
    data class ActiveWithGracePeriod @InternalZalriRixApi public constructor(
        /** List of TA and travelers for logging purposes. */
        val travelAuthorizations: List<TravelAuthorizationsAndTravelers>,

        /** Logger calls during active Tracking. */
        val logger: TrackingLogger,

        /** Deactivated when Tracking is stopped. */
        val deactivator: TrackingDeactivator,
    ) : ModernTrackingState

    /** The tracking is paused and not collecting any Location informations */
    data object Deactivating : ModernTrackingState

    /**
     * SDK's tracking functionality is currently unable to be activated due to resource limitations.
     */
    @ConsistentCopyVisibility
    data class ActiveWithIssues @InternalZalriRixApi constructor(
        /** Callback to be invoked when tracking is deactivated. */
        val deactivator: TrackingDeactivator
    ) : ModernTrackingState
}
