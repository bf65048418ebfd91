/*
 * Returns the same held fragment on every invocation.
 */
package com.zalririx.androidkit.journey

import androidx.fragment.app.Fragment

// Wrapper for fragment
class OwnerFragmentGetter(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
