/*
 * Resolves the ViewModelStore of the parent fragment that ParentFragmentProvider returns.
 */
package app.cardscan

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerStoreProvider(
    parentFragmentProvider: ParentFragmentProvider
) : Function0<Any> {
    private val ownerProducer: Function0<Any> = parentFragmentProvider
    override fun invoke(): Any {
        // requireParentFragment yields a Fragment, which is a ViewModelStoreOwner, so this cast
        // holds.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
