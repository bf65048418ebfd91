/*
 * Records email entry tagged with its source screen; the companion holds shared sign-up and
 * account-settings instances.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class EnterEmailEvent(
    val source: ScreenName
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.ENTER_EMAIL

    companion object EnterEmailFactory {
        val signUp = EnterEmailEvent(ScreenName.SIGN_UP)

        val accountSettings = EnterEmailEvent(ScreenName.ACCOUNT_SETTINGS)
    }
}
