/*
 * Records a view event under the VIEW_JOIN_PROMOTION_SCREEN key, tagged with its source screen;
 * the companion holds shared instances for the screen-list and action-bar buttons.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class ViewBelmeRixScreenEvent(
    val source: ScreenName
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.VIEW_JOIN_PROMOTION_SCREEN

    companion object ViewBelmeRixScreenFactory {
        val screenListButton = ViewBelmeRixScreenEvent(ScreenName.SCREEN_LIST_BUTTON)

        val actionBarButton = ViewBelmeRixScreenEvent(ScreenName.ACTION_BAR_BUTTON)
    }
}
