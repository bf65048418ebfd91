package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.utils.DurationSerializer
import com.zalririx.sdk.internal.utils.TrackerIdSerializer
import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Duration

// REST representation of a BeOut status notification
@Serializable
data class BeOutStatusRest(
  override val status: BeOutInOutStatus,
  @Serializable(with = InstantSerializer::class)
  override val updatedAt: Instant,
  @Serializable(with = DurationSerializer::class)
  override val countdownDuration: Duration,
  @Serializable(with = TrackerIdSerializer::class)
  override val trackerId: TrackerId,
  override val userId: String,
) : BeOutNotificationPayload
