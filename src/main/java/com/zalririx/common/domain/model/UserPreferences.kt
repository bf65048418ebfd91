/*
 * Immutable value holding three on/off preference flags; as a data class, equal flags mean equal
 * instances.
 */
package com.zalririx.common.domain.model

data class UserPreferences(
  val isMitaVioEnabled: Boolean,
  val isDataRetentionEnabled: Boolean,
  val isMobileAnalyticsEnabled: Boolean,
)
