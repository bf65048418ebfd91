/*
 * Handles the welcome screen's button clicks by sending an analytics event and then calling the
 * matching WelcomeActions navigation method.
 */
package app.welcome

import analytics.AnalyticsEventSender
import androidx.lifecycle.ViewModel
import app.analytics.event.BeginSignUpEvent
import app.analytics3.EventName
import app.ui.ext.VisibilityMapper
import com.zalririx.common.ui.model.Visibility
import com.zalririx.howitworks.ui.model.HowItWorksUiModels

internal class WelcomeViewModel(
    private val analyticsEventTracker: AnalyticsEventSender,
) : ViewModel() {
    /**
     * Must be assigned before any click handler runs; otherwise lateinit access throws.
     */
    lateinit var welcomeActions: WelcomeActions

    val visibility = VisibilityMapper.fromBoolean(true)

    val howItWorksModels = HowItWorksUiModels.items

    fun onContinueClicked() = trackWelcomeSource(source = "continue_button")

    fun onSignUpClicked() = trackWelcomeSource(source = "sign_up_button")

    fun onReadMoreClicked() {
        analyticsEventTracker.trackKey(EventName.READ_MORE_DETAILS)
        welcomeActions.readMore()
    }

    /**
     * Continue and sign-up both end here, differing only in the source string on BeginSignUpEvent.
     */
    fun trackWelcomeSource(source: String) {
        analyticsEventTracker.sendEvent(BeginSignUpEvent(source))
        welcomeActions.proceed()
    }
}
