/*
 * Picks the ViewModel factory for a fragment: the owner's default factory if the owner provides
 * one, otherwise the fragment's own default factory.
 */
package payment2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val ownerProducer: FragmentOwnerProvider, private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val defaultFactory: HasDefaultViewModelProviderFactory? =
            ownerProducer() as? HasDefaultViewModelProviderFactory
        return defaultFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
