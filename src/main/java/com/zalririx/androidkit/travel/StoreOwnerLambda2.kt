package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStoreOwner
import si.ActionCallback

class StoreOwnerLambda2(
  private val producer: ActionCallback<*>,
) : ActionCallback<ViewModelStoreOwner> {
  /**
   * A null or non-owner producer result makes this cast throw.
   */
  override operator fun invoke(): ViewModelStoreOwner = producer.invoke() as ViewModelStoreOwner
}
