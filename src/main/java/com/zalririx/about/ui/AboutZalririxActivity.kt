/*
 * A toolbar screen for company information that enables the up arrow, commits a transaction
 * handing content_frame and a new CompanyFragment to s, and sets the title.
 */
package com.zalririx.about.ui

import android.os.Bundle
import androidx.fragment.app.commit
import com.zalririx.about.R
import f9.CompanyFragment

class AboutZalririxActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.x(true)
        supportFragmentManager.commit {
            val companyInfoFragment = CompanyFragment()
            s(R.id.content_frame, companyInfoFragment)
        }
        toolbar.title = getString(R.string.AboutMenuCompanyTitle)
    }
}
