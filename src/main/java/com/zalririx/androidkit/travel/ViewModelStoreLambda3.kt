/*
 * Returns the ViewModelStore of the lazily resolved owner, reading it on every call, so resolving
 * the Lazy waits until a store is first requested.
 */
package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ViewModelStoreLambda3(
  private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

  override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
