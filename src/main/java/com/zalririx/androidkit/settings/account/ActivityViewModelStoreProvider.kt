/*
 * Hands out the host activity's ViewModelStore, so view models scoped through it outlive the
 * fragment; it throws when the fragment is detached.
 */
package com.zalririx.androidkit.settings.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
