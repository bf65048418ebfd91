package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0 as ActionCallback

class StoreOwnerLambda3(
  private val producer: ActionCallback<*>,
) : ActionCallback<ViewModelStoreOwner> {
  /**
   * A null or non-owner producer result makes this cast throw.
   */
  override operator fun invoke(): ViewModelStoreOwner = producer.invoke() as ViewModelStoreOwner
}
