package com.zalririx.androidkit.travel

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Returns the fragment given at construction, the same instance on every call.
 */
class OwnerLambda1(
  private val fragment: Fragment,
) : Function0<Fragment> {
  override operator fun invoke(): Fragment = fragment
}
