/*
 * Turns welcome-screen clicks into an analytics event followed by navigation; the continue and
 * sign-up buttons share one path that differs only in the source label sent with the event.
 */
package com.zalririx.androidkit.signup.welcome

import androidx.lifecycle.ViewModel
import app.welcome.WelcomeActions
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import events.WelcomeSourceEvent
import com.zalririx.common.ui.model.Visibility

internal class WelcomeViewModel(private val analyticsEventTracker: AnalyticsEventTracker): ViewModel() {

    val contentVisibility: Visibility = Visibility.fromBoolean(true)

    /**
     * Must be assigned before any click handler runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var welcomeActions: WelcomeActions

    fun proceedFromSource(source: String) {
        analyticsEventTracker.track(WelcomeSourceEvent(source))
        welcomeActions.navigateNext()
    }

    fun onContinueClicked() {
        proceedFromSource("continue_button")
    }

    fun onReadMoreClicked() {
        analyticsEventTracker.track(AnalyticsService.AnalyticsEvent.READ_MORE_DETAILS)
        welcomeActions.showReadMore()
    }

    fun onSignUpClicked() {
        proceedFromSource("sign_up_button")
    }
}
