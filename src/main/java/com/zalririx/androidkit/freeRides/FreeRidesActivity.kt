/*
 * Shows the referral screen opened from the menu. On creation it injects dependencies, gives the
 * toolbar an up button and a title, places a ReferralFragment in the content frame and records a
 * view event.
 */
package com.zalririx.androidkit.freeRides

import android.os.Bundle
import com.zalririx.androidkit.R
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import dagger.android.AndroidInjection
import javax.inject.Inject
import t9.ReferralFragment

class FreeRidesActivity : BaseActivity() {

    /**
     * Injected at the start of onCreate, before the track call reads it.
     */
    @Inject
    lateinit var analyticsEventTracker: AnalyticsEventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, as dagger.android expects for activities, so the
        // tracker field is filled before it is read below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.x(true)
        getToolbar().setTitle(getString(R.string.MenuItemFreeRidesKey))

        supportFragmentManager
            .beginTransaction()
            .s(R.id.content_frame, ReferralFragment())
            .i()

        analyticsEventTracker.track(AnalyticsService.Event.VIEW_MGM_SCREEN_FROM_MENU)
    }
}
