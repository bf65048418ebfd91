package pass.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Subclasses supply the decoration. isLoading starts as false.
 */
abstract class ItemDecorationViewModel(
    val itemDecoration: DividerItemDecoration
): ViewModel() {

    val state = MutableLiveData<Any?>()

    val isLoading = MutableLiveData(false)

    val events = MutableLiveData<Any?>()
}
