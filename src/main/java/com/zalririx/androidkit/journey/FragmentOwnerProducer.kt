/*
 * Returns the fragment passed at construction on every invocation.
 */
package com.zalririx.androidkit.journey

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
