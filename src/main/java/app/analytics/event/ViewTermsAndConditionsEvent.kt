/*
 * Records a view of the terms and conditions tagged with its source screen, with shared instances
 * for sign-up and the about menu.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class ViewTermsAndConditionsEvent(
    val source: ScreenName
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.VIEW_TERMS_CONDITIONS

    companion object ViewTermsAndConditionsFactory {
        val signUp = ViewTermsAndConditionsEvent(ScreenName.SIGN_UP)

        val aboutMenu = ViewTermsAndConditionsEvent(ScreenName.ABOUT_MENU)
    }
}
