package app.cardscan

import androidx.lifecycle.ViewModelStoreOwner
import si.a_2

class FragmentStoreProvider(
    fragmentProvider: FragmentProvider
) : a_2 {
    private val ownerProducer: a_2 = fragmentProvider
    override fun invoke(): Any {
        // The cast holds because FragmentProvider returns a Fragment, which is a
        // ViewModelStoreOwner.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
