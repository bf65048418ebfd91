/*
 * Holds the app's nine feature flags as shared configs in the companion, each built once when the
 * class initializes and handed out by a read-only property of the single instance. Callers reach
 * them through FeatureFlags.instance; the private constructor keeps code outside the class from
 * making more. Every getter returns the same config object on every call.
 */
package app.featureflags

import com.zalririx.common.featureflags.domain.model.FeatureFlagAudience
import com.zalririx.common.featureflags.domain.model.FeatureFlagConfig
import com.zalririx.common.featureflags.domain.model.FeatureFlagUniqueKey

/**
 * Feature flag definitions. Each config pairs a key string with an audience.
 */
class FeatureFlags private constructor() {

    /**
     * Getters read the companion fields on each call rather than copying them into the instance.
     */
    val remoteLoggerEnabled: FeatureFlagConfig
        get() = remoteLoggerEnabledFlag

    val appFeedEnabled: FeatureFlagConfig
        get() = appFeedEnabledFlag

    val motionData: FeatureFlagConfig
        get() = motionDataFlag

    val appFeedEnabledE2E: FeatureFlagConfig
        get() = appFeedEnabledE2EFlag

    val customerCareSelfService: FeatureFlagConfig
        get() = customerCareSelfServiceFlag

    val zalririxRedAnalytics: FeatureFlagConfig
        get() = zalririxRedAnalyticsFlag

    val payPalAdyenMigration: FeatureFlagConfig
        get() = payPalAdyenMigrationFlag

    val rootDetectionEnabled: FeatureFlagConfig
        get() = rootDetectionEnabledFlag

    val accessibilityStatementEnabled: FeatureFlagConfig
        get() = accessibilityStatementEnabledFlag

    companion object {
        /**
         * Keys pass through the FeatureFlagUniqueKey check during class initialization, so any
         * failure there surfaces on the first use of FeatureFlags.
         */
        private val remoteLoggerEnabledFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("remoteLoggerEnabled"),
            FeatureFlagAudience.AnonymousPhasedRelease,
        )

        /**
         * One of four flags on supervised phased release, with motionData, zalririxRedAnalytics
         * and payPalAdyenMigration.
         */
        private val customerCareSelfServiceFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("customerCareSelfService"),
            FeatureFlagAudience.SupervisedPhasedRelease,
        )

        private val motionDataFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("motionData"),
            FeatureFlagAudience.SupervisedPhasedRelease,
        )

        /**
         * appFeedEnabled and appFeedEnabledE2E are separate flags with separate keys; only the
         * second goes to the E2E audience.
         */
        private val appFeedEnabledFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("appFeedEnabled"),
            FeatureFlagAudience.AnonymousPhasedRelease,
        )

        private val appFeedEnabledE2EFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("appFeedEnabledE2E"),
            FeatureFlagAudience.E2E,
        )

        private val zalririxRedAnalyticsFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("zalririxRedAnalytics"),
            FeatureFlagAudience.SupervisedPhasedRelease,
        )

        private val payPalAdyenMigrationFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("payPalAdyenMigration"),
            FeatureFlagAudience.SupervisedPhasedRelease,
        )

        /**
         * Anonymous phased release, as remoteLoggerEnabled and appFeedEnabled also are.
         */
        private val rootDetectionEnabledFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("rootDetectionEnabled"),
            FeatureFlagAudience.AnonymousPhasedRelease,
        )

        /**
         * The only flag limited to the Development audience.
         */
        private val accessibilityStatementEnabledFlag = FeatureFlagConfig(
            FeatureFlagUniqueKey("accessibilityStatementEnabled"),
            FeatureFlagAudience.Development,
        )

        @JvmField
        val instance = FeatureFlags()
    }
}
