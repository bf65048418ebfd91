package pass.details

import androidx.lifecycle.H_2
import androidx.lifecycle.c0_2
import androidx.recyclerview.widget.i_2

/**
 * Subclasses supply the decoration. isLoading starts as false.
 */
abstract class ItemDecorationViewModel(
    val itemDecoration: i_2
): c0_2() {

    val state = H_2<Any?>()

    val isLoading = H_2(false)

    val events = H_2<Any?>()
}
