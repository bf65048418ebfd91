package com.zalririx.howitworks.ui

import android.os.Bundle
import com.zalririx.howitworks.R
import app.howitworks.ui.HowItWorksFragment

class HowItWorkActivity : HowItWorksBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the action bar and fragment manager are used.
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Runs only on first creation; on recreation with saved state the restored fragment is
        // kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            replace(
                R.id.content_frame,
                HowItWorksFragment()
            )
            commit()
        }
        toolbar.setTitle(getString(R.string.MenuItemHowItWorksKey))
    }
}
