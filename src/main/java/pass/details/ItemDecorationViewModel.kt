/*
 * Base ViewModel that holds a shared divider decoration, observable list rows, a loading flag that
 * starts false, and a nullable event holder for subclasses.
 */
package pass.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import app.list.adapter.ListItemModel

abstract class ItemDecorationViewModel(
    val itemDecoration: DividerItemDecoration
): ViewModel() {

    val state = MutableLiveData<List<ListItemModel>?>()

    val isLoading = MutableLiveData(false)

    val events = MutableLiveData<Any?>()
}
