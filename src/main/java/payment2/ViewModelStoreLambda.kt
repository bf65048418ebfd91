/*
 * Returns the ViewModelStore of whatever owner the stored producer yields, calling the producer
 * again on each invocation.
 */
package payment2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.zalririx.androidkit.journey.OwnerFragmentGetter

class ViewModelStoreLambda(ownerProducer: OwnerFragmentGetter) : () -> ViewModelStore {
    val ownerProducer: () -> ViewModelStoreOwner = ownerProducer

    override fun invoke() = ownerProducer().viewModelStore
}
