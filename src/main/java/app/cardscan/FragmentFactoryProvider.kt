/*
 * Chooses a ViewModel factory for a fragment. It asks FragmentProvider for the owner and takes
 * that owner's default factory when the owner offers one.
 */
package app.cardscan

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class FragmentFactoryProvider(
    fragmentProvider: FragmentProvider,
    private val fragment: Fragment
) : Function0<Any> {
    private val ownerProducer: Function0<Any> = fragmentProvider
    override fun invoke(): Any {
        val owner = ownerProducer()
        val defaultFactory: ViewModelProvider.Factory? = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // An owner without HasDefaultViewModelProviderFactory falls back to the wrapped fragment's
        // default factory.
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
