package com.zalririx.androidkit.signup.rooted

import androidx.fragment.app.Fragment

/**
 * Base of RootedDeviceFragment; the screen has no members to inject.
 */
abstract class BaseRootedDeviceFragment : Fragment()
