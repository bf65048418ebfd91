/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.zalririx.journeysummary.ui

import androidx.fragment.app.Fragment

class FragmentAccessor(
    private val fragment: Fragment,
) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}
