/*
 * Names the groups a feature flag can be released to.
 */
package com.zalririx.common.featureflags.domain.model

enum class FeatureFlagAudience {
    Nobody,
    Development,
    E2E,
    SupervisedPhasedRelease,
    AnonymousPhasedRelease
}
