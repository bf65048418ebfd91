/*
 * Reports position provider status changes to a single lambda by starting a GnssPositionProvider
 * against the system location manager. setStatusListener creates and starts the provider and keeps
 * it in listenerHandle, which stop later uses to halt updates before clearing it.
 */
package com.zalririx.sdk.internal.services.position.status

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.position.GnssPositionProvider
import com.zalririx.sdk.internal.services.position.PositionProviderBase
import com.zalririx.sdk.internal.utils.locationManager

internal class LocationStatusSource(
    private val context: Context,
    private val handler: Handler,
) : LocationStatusHandler {
  private var listenerHandle: PositionProviderBase? = null

  @SuppressLint("MissingPermission")
  override fun setStatusListener(listener: (PositionProviderStatus) -> Unit) {
    // When no location manager is available, nothing is started and listenerHandle keeps its
    // previous value.
    context.locationManager?.run {
      listenerHandle = GnssPositionProvider(
          listener = ListenerAdapter(listener),
          handler = handler
      ).also { it.startUpdates(this) }
    }
  }

  @SuppressLint("MissingPermission")
  override fun stop() {
    context.locationManager?.let { manager ->
      listenerHandle?.run {
        stopUpdates(manager)
        // Cleared only after stopUpdates, so a second stop with no handle does nothing.
        listenerHandle = null
      }
    }
  }

  /**
   * Wraps the plain lambda so it can be passed where a StatusListener is required.
   */
  private class ListenerAdapter(
      private val function: (PositionProviderStatus) -> Unit
  ) : PositionProviderBase.StatusListener {

    override fun onStatusChanged(status: PositionProviderStatus) = function(status)
  }
}
