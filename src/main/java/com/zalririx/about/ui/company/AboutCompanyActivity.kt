package com.zalririx.about.ui.company

import android.os.Bundle

import com.zalririx.about.AppResources

import aboutcompany.PositionMonitorRegistration

class AboutCompanyActivity : BaseActivity() {

    /**
     * A new PositionMonitorRegistration is added on every onCreate, including recreation from
     * saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        with(supportFragmentManager.beginTransaction()) {
            p(AppResources.id.content_frame, PositionMonitorRegistration())
            h()
        }
        toolbar().title = getString(AppResources.string.AboutMenuCompanyTitle)
    }
}
