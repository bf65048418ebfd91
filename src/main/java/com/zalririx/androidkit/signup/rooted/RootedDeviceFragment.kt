/*
 * Shows the rooted-device screen by inflating its layout and marking the title as an accessibility
 * heading.
 */
package com.zalririx.androidkit.signup.rooted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.binding.FragmentRootedDeviceBinding

class RootedDeviceFragment : BaseRootedDeviceFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        with(FragmentRootedDeviceBinding.inflate(inflater, container, false)) {
            // Screen readers then announce the title as a heading, so users can jump straight to
            // it.
            ViewCompat.setAccessibilityHeading(title, true)
            return root
        }
    }
}
