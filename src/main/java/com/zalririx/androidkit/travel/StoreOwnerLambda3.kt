/*
 * Runs the producer on every call and casts its result, so any other type throws
 * ClassCastException and null throws NullPointerException.
 */
package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class StoreOwnerLambda3(
  private val producer: Function0<*>,
) : Function0<ViewModelStoreOwner> {
  override operator fun invoke(): ViewModelStoreOwner = producer.invoke() as ViewModelStoreOwner
}
