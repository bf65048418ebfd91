/*
 * Shows the promo code sharing fragment inside the base activity's content frame, with an
 * up-enabled action bar and a fixed toolbar title, then records a screen-view analytics event.
 */
package com.zalririx.invitefriends.ui

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import analytics.AnalyticsEventSender
import app.analytics3.EventName
import com.zalririx.invitefriends.R
import invite.share.PromoCodeShareFragment

class InviteFriendsActivity : InviteFriendsBaseActivity() {

    /**
     * Must be assigned before onCreate runs, or the lateinit access in onCreate throws.
     */
    @get:VisibleForTesting
    lateinit var analyticsEventTracker: AnalyticsEventSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitle(getString(R.string.MenuItemFreeRidesKey))

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_frame, PromoCodeShareFragment())
            commit()
        }

        analyticsEventTracker.trackKey(EventName.VIEW_MGM_SCREEN_FROM_MENU)
    }
}
