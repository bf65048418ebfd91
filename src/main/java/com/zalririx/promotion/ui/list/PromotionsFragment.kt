package com.zalririx.promotion.ui.list

import android.os.Bundle
import android.view.View
import timber.log.Timber

/**
 * Display Promotions
 */
class PromotionsFragment : LocationServiceUnavailable() {
    /**
     * Adds only a creation log on top of the superclass view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("PromotionsFragment Red created")
    }
}
