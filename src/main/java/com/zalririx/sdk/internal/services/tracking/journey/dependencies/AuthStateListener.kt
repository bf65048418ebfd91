/*
 * Turns authentication changes into journey actions. Each new AuthState is first stored in the
 * shared JourneyContext. An authorized state then triggers a compatibility check and resumes the
 * tracker. An unauthorized state clears the tracker data and sends the journey state manager to
 * sync. Because it is a function type, an instance can be passed wherever an (AuthState) -> Unit
 * callback is taken.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import android.util.Log
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager

internal class AuthStateListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityChecker,
) : (AuthState) -> Unit {

    private val tracker = journeyContext.tracker

    override fun invoke(authState: AuthState) {
        when (authState) {
            is AuthState.Authorized -> {
                val token = authState.session.user.getAuthorizationToken()?.value()
                Log.d(TAG, "onAuthenticated() with token hash=${token.hashCode()}")
                // The state is stored before the calls below, so any component that reads the
                // context during those calls sees the new state.
                journeyContext.authState = authState
                compatibilityChecker.checkCompatibility()
                tracker.resume()
            }
            is AuthState.Unauthorized -> {
                Log.d(TAG, "onUnauthenticated()")
                journeyContext.authState = authState
                tracker.setTrackerData(TrackerDataNotLoaded)
                journeyStateManager.setStateToSync()
            }
        }
    }

    companion object {
        private const val TAG = "AuthListenerImpl"
    }
}
