/*
 * Hosts the company about screen: onCreate shows the up arrow, puts AboutCompanyFragment into
 * content_frame and sets the toolbar title from a string resource.
 */
package com.zalririx.about.ui.company

import android.os.Bundle

import com.zalririx.about.R as AppResources

import about.company.AboutCompanyFragment

class AboutCompanyActivity : AboutCompanyBaseActivity() {

    /**
     * A new AboutCompanyFragment is added on every onCreate, including recreation from
     * saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Using replace rather than add removes any fragment already in content_frame, so only the
        // new fragment stays attached there.
        with(supportFragmentManager.beginTransaction()) {
            replace(AppResources.id.content_frame, AboutCompanyFragment())
            commit()
        }
        toolbar.title = getString(AppResources.string.AboutMenuCompanyTitle)
    }
}
