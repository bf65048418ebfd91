/*
 * Yields CreationExtras: the producer's non-null result, or else the lazily resolved owner's
 * default extras, or CreationExtras.Empty when the owner has no default factory.
 */
package com.zalririx.androidkit.travel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class CreationExtrasLambda5(
  private val producer: Function0<*>?,
  private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  /**
   * A non-null producer result that is not CreationExtras throws ClassCastException.
   */
  override operator fun invoke(): CreationExtras = producer?.invoke() as CreationExtras? ?: run {
    owner.value.let { owner ->
      when (owner) {
        is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
        else -> CreationExtras.Empty
      }
    }
  }
}
