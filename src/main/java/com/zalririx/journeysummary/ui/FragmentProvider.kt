package com.zalririx.journeysummary.ui

import androidx.fragment.app.Fragment

/**
 * Provides the wrapped [Fragment] object.
 */
private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * @return the wrapped [Fragment] object
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
