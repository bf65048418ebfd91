/*
 * Shows the easter egg screen. It enables the action bar's up and home display, places the easter
 * egg fragment in the content frame on first creation only, then titles the toolbar.
 */
package com.zalririx.about.easteregg.ui

import android.os.Bundle

import com.zalririx.about.R

import app.easteregg2.EasterEggFragment
import com.zalririx.about.easteregg.ui.EasterEggBaseActivity as BaseFragmentActivity

class EasterEggActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // its state.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content_frame, EasterEggFragment())
            transaction.commit()
        }
        toolbar.title = getString(R.string.EasterEggTitle)
    }
}
