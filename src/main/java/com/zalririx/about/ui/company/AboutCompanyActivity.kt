package com.zalririx.about.ui.company

import android.os.Bundle

import com.zalririx.about.R as AppResources
import com.zalririx.about.ui.company.AboutCompanyBaseActivity as BaseActivity

import about.company.AboutCompanyFragment as PositionMonitorRegistration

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
            replace(AppResources.id.content_frame, PositionMonitorRegistration())
            commit()
        }
        toolbar.title = getString(AppResources.string.AboutMenuCompanyTitle)
    }
}
