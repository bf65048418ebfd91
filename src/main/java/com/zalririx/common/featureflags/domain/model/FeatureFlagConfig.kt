/*
 * Pairs a validated flag key with the audience it targets.
 */
package com.zalririx.common.featureflags.domain.model

data class FeatureFlagConfig(
    val uniqueKey: FeatureFlagUniqueKey,
    val audience: FeatureFlagAudience
)
