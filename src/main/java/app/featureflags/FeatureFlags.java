package app.featureflags;

import com.zalririx.common.featureflags.domain.model.FeatureFlagAudience;
import com.zalririx.common.featureflags.domain.model.FeatureFlagConfig;
import com.zalririx.common.featureflags.domain.model.FeatureFlagUniqueKey;

/**
 * Feature flag definitions. Each config pairs a key string with an audience, and the third
 * argument is null for every flag here.
 */
public final class FeatureFlags {

    /**
     * Keys pass through FeatureFlagUniqueKey.validate during class initialization, so any failure
     * there surfaces on the first use of FeatureFlags.
     */
    private final static FeatureFlagConfig remoteLoggerEnabledFlag = new FeatureFlagConfig(
        FeatureFlagUniqueKey.validate("remoteLoggerEnabled"),
        FeatureFlagAudience.AnonymousPhasedRelease,
        null);

    private final static FeatureFlagConfig customerCareSelfServiceFlag = new FeatureFlagConfig(
        FeatureFlagUniqueKey.validate("customerCareSelfService"),
        FeatureFlagAudience.SupervisedPhasedRelease,
        null);

    private final static FeatureFlagConfig motionDataFlag = new FeatureFlagConfig(
            FeatureFlagUniqueKey.validate("motionData"),
            FeatureFlagAudience.SupervisedPhasedRelease,
            null);

    private final static FeatureFlagConfig appFeedEnabledFlag = new FeatureFlagConfig(
            FeatureFlagUniqueKey.validate("appFeedEnabled"),
            FeatureFlagAudience.AnonymousPhasedRelease,
            null);

    /**
     * A separate key from appFeedEnabled, with the E2E audience; the two are distinct flags.
     */
    private final static FeatureFlagConfig appFeedEnabledE2EFlag = new FeatureFlagConfig(FeatureFlagUniqueKey.validate("appFeedEnabledE2E"), //$NON-NLS-1$
        FeatureFlagAudience.E2E, null);

    /**
     * Same SupervisedPhasedRelease audience as customerCareSelfService and motionData.
     */
    private final static FeatureFlagConfig zalririxRedAnalyticsFlag = new FeatureFlagConfig(FeatureFlagUniqueKey.validate("zalririxRedAnalytics"), //$NON-NLS-1$
            FeatureFlagAudience.SupervisedPhasedRelease, null);

    private final static FeatureFlagConfig payPalAdyenMigrationFlag = new FeatureFlagConfig(FeatureFlagUniqueKey.validate("payPalAdyenMigration"), //$NON-NLS-1$
            FeatureFlagAudience.SupervisedPhasedRelease, null);

    private final static FeatureFlagConfig rootDetectionEnabledFlag = new FeatureFlagConfig(
            FeatureFlagUniqueKey.validate("rootDetectionEnabled"),
            FeatureFlagAudience.AnonymousPhasedRelease,
            null);

    /**
     * This is the only flag here with the Development audience.
     */
    private final static FeatureFlagConfig accessibilityStatementEnabledFlag = new FeatureFlagConfig(
            FeatureFlagUniqueKey.validate("accessibilityStatementEnabled"),
            FeatureFlagAudience.Development,
            null);

    /**
     * The single shared instance; the constructor is private, so no other instance can be created.
     */
    public static final FeatureFlags instance = new FeatureFlags();

    private FeatureFlags() {
        // private constructor
    }

    /**
     * The configs are static, so every getter returns the same object on each call, whatever
     * instance is used.
     */
    public final FeatureFlagConfig getRemoteLoggerEnabled() {
        return remoteLoggerEnabledFlag;
    }

    public final FeatureFlagConfig getAppFeedEnabled() {
        return appFeedEnabledFlag;
    }

        public final FeatureFlagConfig getMotionData() {
        return motionDataFlag;
    }

    public final FeatureFlagConfig getAppFeedEnabledE2E() {
        return appFeedEnabledE2EFlag;
    }

    public final FeatureFlagConfig getCustomerCareSelfService() {
        return customerCareSelfServiceFlag;
    }

    public final FeatureFlagConfig getZalririxRedAnalytics() {
        return zalririxRedAnalyticsFlag;
    }

    public final FeatureFlagConfig getPayPalAdyenMigration() {
        return payPalAdyenMigrationFlag;
    }

    public final FeatureFlagConfig getRootDetectionEnabled() {
        return rootDetectionEnabledFlag;
    }

    public final FeatureFlagConfig getAccessibilityStatementEnabled() {
        return accessibilityStatementEnabledFlag;
    }
}
