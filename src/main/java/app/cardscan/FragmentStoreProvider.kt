/*
 * Resolves the ViewModelStore of whatever owner FragmentProvider yields.
 */
package app.cardscan

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class FragmentStoreProvider(
    fragmentProvider: FragmentProvider
) : Function0<Any> {
    private val ownerProducer: Function0<Any> = fragmentProvider
    override fun invoke(): Any {
        // A Fragment is a ViewModelStoreOwner, so this cast holds; any other owner would throw
        // ClassCastException.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
