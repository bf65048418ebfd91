/*
 * Bridges the SDK's BeOutService to MitaVioListener: state reads and notifications pass straight
 * to the service, while each MitaVioTransitionListener is wrapped in a BeOutServiceListener that
 * converts SDK transitions before forwarding them. The listeners map links callers to their
 * wrappers, so onMitaVioDeactivated unregisters exactly the wrapper that addTransitionListener
 * registered; both methods lock on the map.
 */
package com.zalririx.common.sdk.mitavio

import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutTransition

import app.info.ZalririxSdkManager

import mitavio.listener.MitaVioListener
import mitavio.listener.MitaVioTransitionListener

internal class MitaVioServiceAdapter(
    sdkProxy: ZalririxSdkManager
) : MitaVioListener {

    /**
     * Kotlin's default lazy is synchronized, so the service is looked up on sdkProxy only once, on
     * first use, even across threads.
     */
    private val beOutService: Lazy<BeOutService> = lazy { resolveBeOutService(sdkProxy) }

    // Maps each registered listener to the SDK listener wrapping it
    private val listeners: MutableMap<MitaVioTransitionListener, BeOutServiceListener> = mutableMapOf()

    /**
     * Reads the service state on every call and converts it, so no state is cached here.
     */
    override fun getState(): MitaVioState {
            return MitaVioState.fromBeOutState(beOutService.value.beOutState)
        }

    override fun onBeOutNotification(payload: BeOutNotificationPayload) {
        beOutService.value.handleNotification(payload)
    }

    override fun addTransitionListener(listener: MitaVioTransitionListener) {
        synchronized(listeners) {
            val sdkListener: BeOutServiceListener =
                BeOutServiceListener { sdkBeOutTransition: BeOutTransition ->
                    forwardTransition(listener, sdkBeOutTransition)
                }
            // Registering the same listener twice replaces its map entry and unregisters the
            // earlier wrapper from the SDK.
            listeners.put(listener, sdkListener)?.let { previous ->
                beOutService.value.unregisterBeOutServiceListener(previous)
            }
            // Runs inside the lock, so a concurrent removal cannot leave a registered wrapper
            // missing from the map.
            beOutService.value.registerBeOutServiceListener(sdkListener)
        }
    }

    override fun onMitaVioDeactivated(listener: MitaVioTransitionListener) {
        synchronized(listeners) {
            // A listener that was never added, or was already removed, finds no entry, and nothing
            // is unregistered.
            listeners.remove(listener)?.let { sdkListener ->
                beOutService.value.unregisterBeOutServiceListener(sdkListener)
            }
        }
    }

    private companion object {
        private fun resolveBeOutService(sdkProxy: ZalririxSdkManager): BeOutService =
            sdkProxy.beOutService

        private fun forwardTransition(
            listener: MitaVioTransitionListener,
            beOutTransition: BeOutTransition
        ) {
            listener.onTransition(MitaVioTransition.fromBeOutTransition(beOutTransition))
        }
    }
}
