/*
 * Screen events send only source, set to the screen name's value.
 */
package app.analytics3

interface ScreenEvent : AnalyticsEvent {
    val screenName: ScreenName

    override val parameters: Map<String, Any>
        get() = mapOf(EventParameter.SOURCE.value to screenName.value)
}
