/*
 * Defines a fragment with no view setup of its own; it only logs a debug message once its view is
 * created.
 */
package com.zalririx.promotion.ui.list

import android.os.Bundle
import base.BaseFragment
import android.view.View
import timber.log.Timber

/**
 * Display Promotions
 */
class PromotionsFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("PromotionsFragment Red created")
    }
}
