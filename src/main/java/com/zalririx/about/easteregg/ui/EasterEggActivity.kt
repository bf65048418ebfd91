package com.zalririx.about.easteregg.ui

import android.os.Bundle

import com.zalririx.about.R

import app.easteregg2.EasterEggFragment

class EasterEggActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportActionBar != null) {
            supportActionBar!!.s(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.y(true)
        }
        // Runs on first creation only, because after recreation the fragment manager restores the
        // fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.p(R.id.content_frame, EasterEggFragment())
            transaction.h()
        }
        getToolbar().title = getString(R.string.EasterEggTitle)
    }
}
