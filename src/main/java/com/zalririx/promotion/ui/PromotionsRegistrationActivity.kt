/*
 * Shows one promotion details screen for the registration flow by placing the fragment directly,
 * without a navigation graph. onCreate copies the launching intent's extras into the fragment's
 * arguments, then swaps the fragment into the content frame.
 */
package com.zalririx.promotion.ui

import android.os.Bundle
import com.zalririx.promotion.R
import com.zalririx.promotion.ui.details.PromotionDetailsFragment

class PromotionsRegistrationActivity : PromotionsRegistrationActivityBase() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = getString(R.string.MenuItemPromotionsKey)

        // create fragment
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val detailsFragment = PromotionDetailsFragment()
        val bundle = Bundle()
        // If the intent lacks this extra, null is stored under the key.
        bundle.putParcelable("promoCodeEntry", intent.getParcelableExtra("promoCodeEntry"))
        // The intent key "from_registration" is stored as "fromRegistration", and a missing flag
        // becomes false.
        bundle.putBoolean("fromRegistration", intent.getBooleanExtra("from_registration", false))
        detailsFragment.arguments = bundle
        // This runs on every onCreate, including after recreation, so any fragment already in
        // content_frame is replaced by a fresh one.
        fragmentTransaction.replace(R.id.content_frame, detailsFragment)
        fragmentTransaction.commit()
    }
}
