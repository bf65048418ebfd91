package com.zalririx.androidkit.travel

import androidx.fragment.app.Fragment

/**
 * [Function0] that supplies the given fragment itself
 */
class OwnerSupplier(
    private val fragment: Fragment
) : Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call; nothing is created.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
