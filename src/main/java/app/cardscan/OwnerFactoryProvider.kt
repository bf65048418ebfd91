/*
 * Chooses a ViewModel factory scoped to the parent fragment. The owner comes from
 * ParentFragmentProvider, and its default factory is used when present.
 */
package app.cardscan

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class OwnerFactoryProvider(
    parentFragmentProvider: ParentFragmentProvider,
    private val fragment: Fragment
) : Function0<Any> {
    private val ownerProducer: Function0<Any> = parentFragmentProvider
    override fun invoke(): Any {
        val owner = ownerProducer()
        val defaultFactory: ViewModelProvider.Factory? = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // When the parent lacks a default factory, the factory of the fragment passed in here is
        // used instead.
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
