/*
 * Picks a ViewModelProvider.Factory: the lazily resolved owner's default factory when the owner
 * offers one, otherwise the fragment's default factory.
 */
package com.zalririx.androidkit.travel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ProviderFactoryLambda5(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  /**
   * Reading owner.value at call time defers resolving the Lazy, and a null owner factory also
   * falls back to the fragment's.
   */
  override operator fun invoke(): ViewModelProvider.Factory = owner.value.let { owner ->
    when (owner) {
        is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else -> fragment.defaultViewModelProviderFactory
      }
    }
}
