/*
 * Callable that returns the activity's default ViewModel creation extras, read afresh on every
 * invocation.
 */
package app.payment10

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val activity: ComponentActivity) :
    (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
