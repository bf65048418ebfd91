package pass.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.c0_2
import androidx.recyclerview.widget.i_2

/**
 * Subclasses supply the decoration. isLoading starts as false.
 */
abstract class ItemDecorationViewModel(
    val itemDecoration: i_2
): c0_2() {

    val state = MutableLiveData<Any?>()

    val isLoading = MutableLiveData(false)

    val events = MutableLiveData<Any?>()
}
