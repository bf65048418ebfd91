/*
 * Shows PromotionDetailsFragment with up navigation and a promotions title in the toolbar. The
 * "promoCodeEntry" parcelable and the registration flag are copied from the launching intent into
 * the fragment arguments, and a missing flag becomes false.
 */
package com.zalririx.androidkit.settings.account.promotion

import android.os.Bundle
import com.zalririx.androidkit.R
import com.zalririx.androidkit.promotion.details.PromotionDetailsFragment

class PromotionsRegistrationActivity : PromotionBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        getToolbar().title = getString(R.string.MenuItemPromotionsKey)

        val fragment = PromotionDetailsFragment()
        val bundle = Bundle().apply {
            putParcelable(
                "promoCodeEntry",
                intent.getParcelableExtra("promoCodeEntry")
            )
            // The flag is read under EXTRA_FROM_REGISTRATION but passed on under the key
            // "fromRegistration".
            putBoolean("fromRegistration", intent.getBooleanExtra(EXTRA_FROM_REGISTRATION, false))
        }
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .commit()
    }

    companion object {
        const val EXTRA_FROM_REGISTRATION = "from_registration"
    }
}
