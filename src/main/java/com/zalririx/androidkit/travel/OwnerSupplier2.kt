package com.zalririx.androidkit.travel

import androidx.fragment.app.Fragment

/**
 * [Function0] that supplies the given fragment itself
 */
class OwnerSupplier2(
    private val fragment: Fragment
) : Function0<Fragment> {
    /**
     * Always hands back the captured fragment itself, never a new one.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
