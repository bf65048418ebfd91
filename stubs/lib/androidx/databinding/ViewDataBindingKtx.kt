// Stands in for the unserved androidx.databinding runtime (databinding-ktx AAR).
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Lets a binding watch a Flow (a StateFlow in the layouts) while its lifecycle owner is started. */
object ViewDataBindingKtx {

    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean =
        viewDataBinding.updateRegistration(localFieldId, observable) { binding, fieldId, target ->
            FlowRegistration(binding, fieldId, target as Flow<*>)
        }

    /**
     * Holds the binding strongly, unlike the library's weakly referencing listener, so a running
     * collection job keeps the binding reachable.
     */
    private class FlowRegistration(
        private val binding: ViewDataBinding,
        private val localFieldId: Int,
        private val flow: Flow<*>,
    ) : ViewDataBinding.Registration {
        private var job: Job? = null

        override fun getTarget(): Any = flow

        override fun setLifecycleOwner(owner: LifecycleOwner?) {
            job?.cancel()
            job = owner?.lifecycleScope?.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { binding.handleFieldChange(localFieldId, flow, 0) }
                }
            }
        }

        override fun remove() {
            job?.cancel()
            job = null
        }
    }
}
