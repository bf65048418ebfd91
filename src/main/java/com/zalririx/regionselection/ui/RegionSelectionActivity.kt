/*
 * Hosts a RegionSelectionFragment in the content frame and decides what it should undo when the
 * user presses back. The activity reads "from_registration" from the intent in onCreate. When it
 * is set, the up arrow is hidden and back presses are ignored. Otherwise, back presses call the
 * fragment's cleanup methods unless the intent's payment or ticket-settings flags say not to, then
 * finish normally.
 */
package com.zalririx.regionselection.ui

import android.os.Bundle
import com.zalririx.common.R
import regionselection.RegionSelectionFragment
import com.zalririx.common.ToolbarActivity as BaseActivity

internal class RegionSelectionActivity : BaseActivity() {
    /**
     * While this is true, onBackPressed returns before calling super, so back never leaves this
     * screen.
     */
    private var fromRegistration: Boolean = false
    companion object {}

    override fun onBackPressed() {
        if (fromRegistration) {
            return
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Each of the three flags falls back to false when the intent or its extras are missing.
        val fromPayment = intent?.extras?.getBoolean("FROM_PAYMENT", false) ?: false
        val fromSelvaFen = intent?.extras?.getBoolean("FROM_TICKET_SETTINGS", false) ?: false
        val setOriginalRegion = intent?.extras?.getBoolean("SET_ORIGINAL_REGION", false) ?: false
        if (!fromPayment && !fromSelvaFen) {
            (fragment as? RegionSelectionFragment)?.handleBackFromPayment()
        }
        // Example: when SET_ORIGINAL_REGION is true and the other two flags are false,
        // handleBackFromPayment runs but restoreOriginalRegion is skipped.
        if (!fromPayment && !fromSelvaFen && !setOriginalRegion) {
            (fragment as? RegionSelectionFragment)?.restoreOriginalRegion()
        }
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromRegistration = intent?.getBooleanExtra("from_registration", false) ?: false
        supportActionBar?.setDisplayHomeAsUpEnabled(!fromRegistration)
        supportActionBar?.setDisplayShowHomeEnabled(!fromRegistration)
        // After recreation, the fragment manager restores the existing fragment, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) with(supportFragmentManager.beginTransaction()) {
            val regionSelectionFragment = RegionSelectionFragment()
            // The fragment receives all intent extras, including the flags read here.
            regionSelectionFragment.arguments = intent.extras
            add(R.id.content_frame, regionSelectionFragment)
            commit()
        }
        toolbar.setTitle(getString(
            com.zalririx.common.resources.R.string.RegionSelectorTitle))
    }
}
