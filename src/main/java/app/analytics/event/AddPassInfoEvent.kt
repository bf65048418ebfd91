/*
 * Records pass information being added, sending the pass type and the screen it came from as
 * parameters.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.EventParameter
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class AddPassInfoEvent(
    val isFromRegistration: Boolean,
    val passType: String
) : ScreenEvent {

    /**
     * Sign-up when reached during registration, account settings otherwise; the parameters send
     * this screen's value as the source.
     */
    override val screenName: ScreenName
        get() =
            if (isFromRegistration) ScreenName.SIGN_UP
            else ScreenName.ACCOUNT_SETTINGS

    override val key = EventName.ADD_PASS_INFO

    override val parameters = mapOf(
        EventParameter.SOURCE.value to screenName.value,
        EventParameter.PASS_TYPE.value to passType
    )
}
