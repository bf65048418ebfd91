/*
 * Hosts a CommunitySelectionFragment in content_frame and passes it the launching intent's extras
 * as arguments. Back handling depends on the same extras. A launch from registration makes back do
 * nothing and hides the up arrow. Otherwise, unless the launch came from payment or ticket
 * settings, back first notifies the fragment and resets the original community when
 * SET_ORIGINAL_COMMUNITY is absent.
 */
package com.zalririx.androidkit.jalteto

import android.os.Bundle

import com.zalririx.androidkit.R

import communities.CommunitySelectionFragment

class JalteToActivity : BaseJalteToActivity() {

    /**
     * Read once in onCreate from the intent, and fixed for the activity's life.
     */
    private var fromRegistration = false

    override fun onBackPressed() {
        // Returning before super.onBackPressed() turns back into a no-op.
        if (fromRegistration) return

        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        val isSetupFromPayment = intent?.extras?.getBoolean("FROM_PAYMENT", false) ?: false
        val isSetupFromSelvaFen = intent?.extras?.getBoolean("FROM_TICKET_SETTINGS", false) ?: false

        // Both flags default to false when the intent or its extras are null.
        if (isSetupFromPayment.not() && isSetupFromSelvaFen.not()) {
            (fragment as? CommunitySelectionFragment)?.onBackPressedInFlow()
            val isRTPassAndCommunityActivated = intent?.extras?.getBoolean("SET_ORIGINAL_COMMUNITY", false) ?: false
           if (!isRTPassAndCommunityActivated) {
                (fragment as? CommunitySelectionFragment)?.resetOriginalCommunity()
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromRegistration = intent?.getBooleanExtra("from_registration", false) ?: false
        supportActionBar?.setDisplayHomeAsUpEnabled(!fromRegistration)
        supportActionBar?.x(!fromRegistration)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = CommunitySelectionFragment()

        // The fragment gets the same extras that onBackPressed reads.
        fragment.arguments = intent.extras

        fragmentTransaction.s(R.id.content_frame, fragment)
        fragmentTransaction.i()
        toolbar.setTitle(getString(R.string.RegionSelectorTitle))
    }

    companion object {}
}
