/*
 * Collects SDK warning flows in the owner's lifecycleScope and sends matching warnings to handler
 * use cases. From create onward it handles tracking-idle events and OUT_OF_COMMUNITY warnings for
 * the owner's whole life. After each stop it also handles checkout warning events and
 * LOCATION_OUTDATED warnings, under backgroundJob, which the next start cancels. While stopped,
 * two collectors watch observeLatestWarnings, each reacting to its own warning.
 */
package com.zalririx.androidkit.warnings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalririx.common.domain.model.JourneyTrackingWarning
import handlers.HandleCheckoutWarning
import handlers.HandleLocationOutdatedWarning
import handlers.HandleOutOfCommunityWarning
import handlers.HandleTrackingIdleWarning
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import observers.ObserveCheckoutWarningEvents
import observers.ObserveLatestWarnings
import observers.ObserveTrackingIdleEvents

/**
 * Keeps track of the SDK warnings
 */
class SdkWarningsLifecycleObserver(
  private val observeLatestWarnings: ObserveLatestWarnings,
  private val observeDravaTraEvents: ObserveTrackingIdleEvents,
  private val observeCheckoutWarningEvents: ObserveCheckoutWarningEvents,
  private val handleLocationOutdatedWarning: HandleLocationOutdatedWarning,
  private val handleOutOfCommunityWarning: HandleOutOfCommunityWarning,
  private val handleDravaTraWarning: HandleTrackingIdleWarning,
  private val handleCheckoutWarning: HandleCheckoutWarning
) : DefaultLifecycleObserver {

  /**
   * Parent of the stop-time collectors, so cancelling it also cancels both children; it is never
   * set back to null.
   */
  private var backgroundJob: Job? = null

  override fun onCreate(owner: LifecycleOwner) {
    with(owner) {
      lifecycleScope.launch {
        // Each collect suspends until the flow ends, so every collector needs its own child
        // coroutine to run alongside the others.
        launch {
          observeDravaTraEvents().collect {
            handleDravaTraWarning()
          }
        }
        launch {
          observeLatestWarnings().collect {
            Timber.d("SdkWarnings received: $it")
            when {
              it.contains(JourneyTrackingWarning.OUT_OF_COMMUNITY) -> {
                handleOutOfCommunityWarning()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Nothing is cancelled here: lifecycleScope itself is cancelled when the owner is destroyed.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    Timber.d("onDestroy SdkWarnings")
  }

  override fun onStart(owner: LifecycleOwner) {
    Timber.d("onStart SdkWarnings backgroundJob:${backgroundJob != null}")
    // Safe call makes the first start, before any stop, a no-op.
    backgroundJob?.cancel()
  }

  override fun onStop(owner: LifecycleOwner) {
    Timber.d("onStop SdkWarnings backgroundJob:${backgroundJob != null}")
    // Observed only between onStop and the next onStart
    backgroundJob = owner.lifecycleScope.launch {
      launch {
        observeCheckoutWarningEvents().collect {
          handleCheckoutWarning()
        }
      }
      launch {
        observeLatestWarnings().collect {
          Timber.d("SdkWarnings received: $it")
          when {
            it.contains(JourneyTrackingWarning.LOCATION_OUTDATED) -> {
              handleLocationOutdatedWarning()
            }
          }
        }
      }
    }
  }
}
