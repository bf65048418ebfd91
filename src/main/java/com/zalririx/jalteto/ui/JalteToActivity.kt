/*
 * Shows a JalteToFragment in the content frame, hands it the launching intent's extras and sets
 * the toolbar title. When started with from_registration, the up button is hidden and back does
 * nothing. Otherwise back may first tell the fragment to finish or refresh, depending on the
 * payment, ticket settings and original-community extras.
 */
package com.zalririx.jalteto.ui

import android.os.Bundle

import app.obnomex.JalteToFragment

import com.zalririx.jalteto.R

class JalteToActivity : JalteToBaseActivity() {
    private var fromRegistration: Boolean = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here; onBackPressed depends on this value being set before any back press.
        fromRegistration = intent?.getBooleanExtra("from_registration", false) ?: false
        supportActionBar?.setDisplayHomeAsUpEnabled(!fromRegistration)
        supportActionBar?.setDisplayShowHomeEnabled(!fromRegistration)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = JalteToFragment()
        fragment.arguments = intent.extras
        transaction.replace(R.id.content_frame, fragment)
        transaction.commit()

        toolbar.title = getString(R.string.RegionSelectorTitle)
    }

    override fun onBackPressed() {
        // Back navigation is blocked while coming from the registration flow
        if (fromRegistration) {
            return
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        val fp = intent?.extras?.getBoolean("FROM_PAYMENT", false) ?: false
        val fs = intent?.extras?.getBoolean("FROM_TICKET_SETTINGS", false) ?: false
        // The fragment finishes with its community only when the screen was not opened from
        // payment or from ticket settings.
        if (!fp && !fs) {
            (fragment as? JalteToFragment)?.finishWithCommunity()
        }
        val setOriginalCommunity = intent?.extras?.getBoolean("SET_ORIGINAL_COMMUNITY", false) ?: false
        // If SET_ORIGINAL_COMMUNITY is true and the other two flags are false, finishWithCommunity
        // runs but refresh is skipped.
        if (!fp && !fs && !setOriginalCommunity) {
            (fragment as? JalteToFragment)?.refresh()
        }
        // The default back handling still runs after the fragment calls above.
        super.onBackPressed()
    }
}
