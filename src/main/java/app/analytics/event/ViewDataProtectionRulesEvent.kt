/*
 * Records a view of the data protection rules tagged with its source screen; the companion holds
 * shared instances for the about menu and phone screen.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class ViewDataProtectionRulesEvent(
    val source: ScreenName
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.VIEW_DATA_PROTECTION_RULES

    companion object ViewDataProtectionRulesFactory {
        val aboutMenu = ViewDataProtectionRulesEvent(ScreenName.ABOUT_MENU)

        val phoneScreen = ViewDataProtectionRulesEvent(ScreenName.PHONE_SCREEN)
    }
}
