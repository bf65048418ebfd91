/*
 * Shows the promotions screen. It enables the up button and titles the toolbar with the promotions
 * string. It then creates a PromotionInfoFragment whose arguments carry the "promoCodeEntry"
 * parcelable from the launching intent, and passes it with content_frame to the transaction.
 */
package com.zalririx.androidkit.settings.account

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalririx.common.ToolbarActivity as BaseActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.promotions.PromotionInfoFragment

class PromotionsRegistrationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.MenuItemPromotionsKey)

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        val promoInfoFragment = PromotionInfoFragment()
        promoInfoFragment.arguments = Bundle().apply {
            // If the launching intent lacks this extra, the argument is stored as null.
            putParcelable("promoCodeEntry", intent.getParcelableExtra("promoCodeEntry"))
        }
        fragmentTransaction.s(R.id.content_frame, promoInfoFragment)

        fragmentTransaction.i()
    }
}
