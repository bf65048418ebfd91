/*
 * Shows HowItWorkFragment in content_frame under a toolbar that has up navigation and a title from
 * a string resource.
 */
package com.zalririx.androidkit.howitwork

import android.os.Bundle

import com.zalririx.androidkit.R
import guide.HowItWorkFragment

class HowItWorkActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.x(true)

        // The fragment transaction is built only on first creation, since after recreation the
        // fragment manager restores its fragments.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().let {
            it.s(R.id.content_frame, HowItWorkFragment())
            it.i()
        }

        toolbar.setTitle(getString(R.string.MenuItemHowItWorksKey))
    }
}
