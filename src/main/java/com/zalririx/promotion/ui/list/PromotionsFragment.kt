package com.zalririx.promotion.ui.list

import android.os.Bundle
import android.view.View
import logging.Logger

/**
 * Display Promotions
 */
class PromotionsFragment : LocationServiceUnavailable() {
    /**
     * Adds only a creation log on top of the superclass view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.log("PromotionsFragment Red created")
    }
}
